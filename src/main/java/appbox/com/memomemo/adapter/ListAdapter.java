/*
 * Binds each memo in a shared list to a row showing its title, text and icon, with three buttons:
 * a notification toggle, delete and share. The toggle writes the new status through DBHelper,
 * updates the in-memory item, and then posts or cancels an ongoing notification whose id is the
 * memo's index. This keeps the table row, the list item and the notification keyed by the same
 * number. Delete asks for confirmation before removing the row, cancelling any shown notification
 * and refreshing the list. The database handle is opened once in the constructor and reused by
 * every click.
 */
package appbox.com.memomemo.adapter;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import appbox.com.memomemo.MainActivity;
import appbox.com.memomemo.R;
import appbox.com.memomemo.db.DBHelper;
import appbox.com.memomemo.item.MemoItem;
import appbox.com.memomemo.util.AlertUtil;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<MemoItem>{

	private Context mContext;
	
	private int layoutResID;
	
	/**
	 * Same list object that is handed to the superclass, so removing from it here changes what the
	 * adapter shows once notifyDataSetChanged runs.
	 */
	private ArrayList<MemoItem> itemList;

    private SQLiteDatabase db;
	
	private String date_Str = null;
	
	private DBHelper helper;
	
	public ListAdapter(Context context, int layoutResourceID,
			ArrayList<MemoItem> item_Arr) {
		super(context, layoutResourceID, item_Arr);
		mContext = context;
		itemList = item_Arr;
		layoutResID = layoutResourceID;
        helper = new DBHelper(context);
        // Writable handle kept for the adapter's lifetime; status updates and deletes from the
        // click listeners all go through it.
        db = helper.getWritableDatabase();
		
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ItemHolder holder;
        // A recycled row already carries its holder in its tag, so findViewById only runs when a
        // new row is inflated.
        if (view == null) {
            // Inflate the view since it does not exist
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ItemHolder();
            view = inflater.inflate(layoutResID, parent, false);
            
            // Find and save each component
            holder.title_Txv = (TextView) view.findViewById(R.id.title_txv);
            holder.memo_Txv = (TextView) view.findViewById(R.id.memo_txv);
            holder.delete_Btn = (ImageView) view.findViewById(R.id.delete_btn);
            holder.noti_Btn = (ImageView) view.findViewById(R.id.bookmark_btn);
            holder.share_Btn = (ImageView) view.findViewById(R.id.share_btn);
            holder.icon_Imgv = (ImageView) view.findViewById(R.id.icon_imgv);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        
        holder.title_Txv.setText(itemList.get(position).getTitle());
        holder.memo_Txv.setText(itemList.get(position).getMemo());
        // The icon field holds a drawable resource id as decimal text, so it is parsed back to an
        // int; a non-numeric value throws NumberFormatException.
        holder.icon_Imgv.setBackgroundResource(Integer.parseInt(itemList.get(position).getIcon()));
        Log.e("tttttt", itemList.get(position).getIcon());
        
        // Status is kept as the text "true" or "false"; any value other than "false" shows the
        // noti2_btn image.
        if(itemList.get(position).getStatus().equals("false"))
        {
        	holder.noti_Btn.setBackgroundResource(R.drawable.noti1_btn);
        }
        else
        {
        	holder.noti_Btn.setBackgroundResource(R.drawable.noti2_btn);
        }
        
        // Listeners are set again on every bind, replacing those from the row's previous position,
        // so the captured position matches the item now shown.
        holder.noti_Btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        if(itemList.get(position).getStatus().equals("false"))
		        {
		        	// The table is written first, then the cached item, then the image and
		        	// notification, so the next bind reads the same status the table holds.
		        	helper.onUpdate(db, "true", Integer.parseInt(itemList.get(position).getIndex()));		
		        	itemList.get(position).setStatus("true");
		        	holder.noti_Btn.setBackgroundResource(R.drawable.noti2_btn);
		        	notifySetting(position);
		        }
		        else
		        {
		        	helper.onUpdate(db, "false", Integer.parseInt(itemList.get(position).getIndex()));
		        	itemList.get(position).setStatus("false");		        	
		        	notifyClose(position);
		        	holder.noti_Btn.setBackgroundResource(R.drawable.noti1_btn);
		        }
			}
		});

        holder.delete_Btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deletePopup(position);
			}
		});

        holder.share_Btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Title and memo are joined with a blank line between them.
				shareIntent(itemList.get(position).getTitle()+"\n\n"+itemList.get(position).getMemo());
			}
		});
        
		return view;
	}
	
	private static class ItemHolder
	{
		TextView title_Txv;
		TextView memo_Txv;
		ImageView delete_Btn;
		ImageView noti_Btn;
		ImageView icon_Imgv;
		ImageView share_Btn;
	}

    private Handler eHandler = new Handler()
    {
        public void handleMessage(android.os.Message msg) {
            String res = msg.getData().getString("result");
        }
    };
    

	/**
	 * Cancels by the memo's index, the same id notifySetting posts under.
	 */
	private void notifyClose(int position) {
		NotificationManager nm = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);	
		nm.cancel(Integer.parseInt(itemList.get(position).getIndex()));
	}

	/**
	 * Uses the memo's icon resource as both small and large icon and shows the full memo as
	 * expanded text; tapping the notification opens MainActivity. FLAG_NO_CLEAR keeps clear-all
	 * from removing it, so it stays until the toggle or a delete cancels it.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void notifySetting(int position) {
		NotificationManager nm = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);	

		// Request code 0 with FLAG_UPDATE_CURRENT makes every memo's notification share one
		// PendingIntent, which is updated in place.
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext,0,new Intent(mContext,MainActivity.class),PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder mBuilder = new Notification.Builder(mContext);
		mBuilder.setSmallIcon(Integer.parseInt(itemList.get(position).getIcon()));
		mBuilder.setLargeIcon(Bitmap.createBitmap(BitmapFactory.decodeResource(mContext.getResources(), Integer.parseInt(itemList.get(position).getIcon()))));
		mBuilder.setContentTitle(itemList.get(position).getTitle());
		mBuilder.setContentText(itemList.get(position).getMemo());
		mBuilder.setStyle(new Notification.BigTextStyle().bigText(itemList.get(position).getMemo()));
		mBuilder.setContentIntent(pendingIntent);
		
		Notification notification = mBuilder.build();
		notification.flags |= Notification.FLAG_NO_CLEAR;
		
		// The id is the memo's database key, so posting again for the same memo replaces its
		// notification rather than adding a second one.
		nm.notify(Integer.parseInt(itemList.get(position).getIndex()), notification);		
	}

	/**
	 * Only the confirm button of the two-button dialog deletes; cancel just dismisses it.
	 */
	private void deletePopup(final int position) {
		AlertUtil.twoButtonAlert(mContext, R.string.dialog_delete_title, R.string.dialog_delete_msg, R.string.delete,
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						helper.onDeleteMemo(db, Integer.parseInt(itemList.get(position).getIndex()));					
						// The key is read before the item is removed, because removal shifts the
						// later items to lower positions.
						int index = Integer.parseInt(itemList.get(position).getIndex());
												
				        // Only a memo whose status is "true" has a notification showing to cancel.
				        if(itemList.get(position).getStatus().equals("true"))
				        {
			        		NotificationManager nm = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);	
			        		nm.cancel(index);				        	
				        }
						// After this removal every later item sits one position lower;
						// notifyDataSetChanged rebinds the rows so their listeners capture the new
						// positions.
						itemList.remove(position);
						
						Toast.makeText(mContext, "삭제하였습니다.", Toast.LENGTH_SHORT).show();
						date_Str = null;
						notifyDataSetChanged();
					}
				}, R.string.cancel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		
	}
	
    /**
     * Sends the text through a plain-text ACTION_SEND, letting the user pick the target app from
     * the system chooser.
     */
    private void shareIntent(String text) {
        Intent msg = new Intent(Intent.ACTION_SEND);
        msg.addCategory(Intent.CATEGORY_DEFAULT);
        msg.putExtra(Intent.EXTRA_TEXT, text);
        msg.putExtra(Intent.EXTRA_TITLE, "제목");
        msg.setType("text/plain");
        mContext.startActivity(Intent.createChooser(msg, "공유"));
    }

}
