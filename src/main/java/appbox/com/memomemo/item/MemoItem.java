package appbox.com.memomemo.item;

/**
 * One row of the memo table. Every field is kept as text: index is the cnt key, icon a drawable
 * resource id and status "true" or "false".
 */
public class MemoItem {
	private String index;
	private String icon;
	private String title;
	private String memo;
	private String status;

	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
