/*
 * Lists the memos stored in the SQLite database, opens MemoActivity from the floating button to
 * write a new memo, and opens UpdateMemoActivity for a tapped row with that memo's fields as
 * extras. One DBHelper and one writable database are created in onCreate, read again in every
 * onResume and closed in onDestroy. Because helper, db and mMemo_Lv are assigned in onCreate,
 * onResume depends on onCreate having run first.
 */
package appbox.com.memomemo;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import appbox.com.memomemo.adapter.ListAdapter;
import appbox.com.memomemo.db.DBHelper;
import appbox.com.memomemo.item.MemoItem;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private Context mContext = this;
    private ListView mMemo_Lv;

    /**
     * Replaced on each onResume; onItemClick indexes into it by row position, so it must stay the
     * same list handed to the adapter.
     */
    private ArrayList<MemoItem> mMemo_Arr = new ArrayList<MemoItem>();

    private  SQLiteDatabase db;
    private DBHelper helper;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mainactivity);

        helper = new DBHelper(MainActivity.this);
        // Opened once and reused by every onResume read instead of being reopened per query.
        db = helper.getWritableDatabase();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mMemo_Lv = (ListView) findViewById(R.id.memo_lv);
        mMemo_Lv.setOnItemClickListener(this);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MemoActivity.class));
            }
        });

    }

    /**
     * The list is read again whenever the screen comes back, so a memo written or edited on
     * another screen shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mMemo_Arr = helper.onSelectMemo(db);
        // A new adapter is built over the new list each time rather than updating the old
        // adapter's data.
        mMemo_Lv.setAdapter(new ListAdapter(mContext, R.layout.memo_row, mMemo_Arr));
    }

    /**
     * UpdateMemoActivity reads these string extras; index is the memo's cnt key.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row position matches this list's index because the adapter was built from mMemo_Arr
        // in onResume.
        MemoItem memoitem = mMemo_Arr.get(position);

        Intent intent = new Intent(mContext, UpdateMemoActivity.class);
        intent.putExtra("title", memoitem.getTitle());
        intent.putExtra("icon", memoitem.getIcon());
        intent.putExtra("memo", memoitem.getMemo());
        intent.putExtra("index", memoitem.getIndex());
        intent.putExtra("status", memoitem.getStatus());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The database opened in onCreate stays in use until now, so the helper is closed only
        // when the screen is destroyed.
        helper.close();
        super.onDestroy();
    }

}
