/*
 * Screen listing downloaded listening articles, under a header that shows their count and total
 * disk size and offers a clear-all button. onLoad refills the list from ListenDataMan, and
 * refreshDatas pairs that with the header text. A one-second Timer posts progress refreshes to the
 * Handler until onDestroy cancels it. Tapping an item opens it in the listen browser;
 * long-pressing asks whether to delete that download's record and file.
 */
package com.calmetra.voatingli.tools;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmetra.voatingli.R;
import com.tormevex.base.ETActivity;
import com.tormevex.base.view.EListView;
import com.tormevex.base.view.SwDialog;
import com.tormevex.ebase.data.ListenActicle;
import com.tormevex.listen.FileDownload;
import com.tormevex.listen.ListenDataMan;
import com.tormevex.listen.ListenerPowerBrowser;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ListenDownloadListActivity extends ETActivity implements EListView.IXListViewListener {

    ListenFileDownloadListAdapter mAdapter;
    /**
     * Handed to the adapter in onCreate and cleared in onLoad. The long-click handler indexes it
     * directly, while the click handler asks the adapter.
     */
    List<ListenActicle> items = new ArrayList<ListenActicle>();
    private ListView mListView;
    private TextView desc;
    private View listViewBtn;
    Timer timer;
    /**
     * Created in a field initializer while the activity is built on the main thread, so runnables
     * posted from the timer thread run where views can be changed.
     */
    Handler handler = new Handler();

    private View headerView;
    private TextView infoText;
    private TextView clearBtn;

    private View getHeaderView(ViewGroup parent) {
        View v = LayoutInflater.from(this).inflate(R.layout.listen_downloadlist_head, parent, false);
        infoText = v.findViewById(R.id.infoText);
        clearBtn = v.findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the downloaded files, then the records, then reloads both the list and
                // the header text.
                FileDownload.removeListenFiles();
                ListenDataMan.getListenDataMan().removeAllDownloadListen();
                refreshDatas();
            }
        });
        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.listen_downloadlist);

        listViewBtn = this.findViewById(R.id.noListViewBtn);
        desc = this.findViewById(R.id.desc);

        mListView = this.findViewById(R.id.xListView);

        mAdapter = new ListenFileDownloadListAdapter(this, items);

        // The list view is passed only for layout params (attach is false); the header is added
        // before setAdapter, which older platform versions require for header views.
        headerView = getHeaderView(mListView);
        mListView.addHeaderView(headerView);

        mListView.setAdapter(mAdapter);
        timer = new Timer();
        // Fires at once and then every 1000 ms. The TimerTask runs on the Timer's own thread, so
        // it only posts the refresh to handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshDownload();
                    }
                });
            }
        }, 0, 1000);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting 1 skips the header row: position 1 maps to adapter item 0.
                ListenActicle a = mAdapter.getItem(position - 1);
                if (a != null) {
                    ListenerPowerBrowser.open(a, ListenDownloadListActivity.this);
                }
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return false;
                }
                // Same header offset: position 3 reads items.get(2).
                final ListenActicle acticle = items.get(position - 1);
                if (acticle == null) {
                    return false;
                }
                SwDialog dialog = new SwDialog(ListenDownloadListActivity.this, "删除", "你确定要删除此下载吗?");
                dialog.setOkListener(new SwDialog.DialogListener() {

                    @Override
                    public void handle() {
                        // Removes the record before the mp3 file, then reloads the list and header
                        // counts.
                        ListenDataMan.getListenDataMan().removeDownloadListen(acticle);
                        FileDownload.removeListenFile(acticle.getMp3path());
                        refreshDatas();
                    }
                });
                dialog.show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }

        });
    }

    public void refreshDownload() {
        mAdapter.refreshProgress();
    }

    /**
     * Limits the full reload in onResume to the first resume; on later returns the list is kept,
     * while the timer keeps refreshing progress.
     */
    private boolean isFirstFlag = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstFlag) {
            isFirstFlag = false;
            refreshDatas();
        }
    }

    /**
     * Called on first resume, after clear-all and after a single deletion.
     */
    public void refreshDatas() {
        onLoad();
        refreshInfoText();
    }

    private void refreshInfoText() {
        int count = ListenDataMan.getListenDataMan().getDownloadListenSize();
        // Fallback used when reading the disk size throws. With 3 downloads the header then reads
        // 3篇音频(共0M).
        String size = "0M";
        try {
            size = ListenDataMan.getListenDataMan().getDownloadListenDiskSizeStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        infoText.setText(count + "篇音频(共" + size + ")");
    }

    @Override
    public void loginBack(View v) {
        finish();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the list; the header text is left as it was.
        onLoad();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Shows a loading message, empties items and reloads from the store. A null result notifies
     * the adapter of the now-empty list and shows the no-content text.
     */
    final void onLoad() {
        desc.setText("正在加载...");
        items.clear();
        List<ListenActicle> acticles = ListenDataMan.getListenDataMan().listDownloadListen();
        if (acticles != null) {
            refreshPullData(acticles);
            listViewBtn.setVisibility(View.GONE);
        } else {
            mAdapter.notifyDataSetChanged();
            desc.setText("当前列表没有内容");
        }
    }

    /**
     * Empties only the adapter; stored downloads and files are untouched.
     */
    public void clearData() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Null data is ignored. Non-empty data makes listViewBtn visible before the adapter receives
     * the articles.
     */
    public void refreshPullData(List<ListenActicle> data) {
        if (data != null) {
            if (data.size() > 0) {
                listViewBtn.setVisibility(View.VISIBLE);
            }
            mAdapter.addAll(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further scheduled ticks, so no new refreshes are posted after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
