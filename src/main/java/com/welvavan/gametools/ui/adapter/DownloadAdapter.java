/*
 * Lists download sessions and keeps each row's button, size line and progress bar in step with the
 * session's DownloadStatus. getView calls bindSession, which calls bindDownloadStatus only in
 * download mode. bindDownloadStatus records each game's last shown status in statusMap and tracks
 * rows with live progress in selectedPositions. refreshVisibleItems later rebinds only those
 * tracked, visible rows from SessionManager's current sessions, or sends a reset broadcast
 * instead. Checkbox choices live in selectedGameIds, which is shared with SelectClickListener and
 * DownloadClickListener; both call the listener from setListener without a null check.
 */
package com.welvavan.gametools.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.utils.StringUtils;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.downloadmanager.DownloadStatus;
import com.welvavan.widget.downloadmanager.OperationSession;
import com.welvavan.widget.downloadmanager.SessionManager;
import com.welvavan.widget.progressbar.ProgressBarRect;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DownloadAdapter extends BaseAdapter
{
	private LayoutInflater                                 inflater             = null;
	private List<Object>                                        sessions             = null;
	/**
	 * Adapter positions, not counting header views, whose rows are queued, downloading or paused;
	 * refreshVisibleItems rebinds only these.
	 */
	private HashSet<Integer>                                   selectedPositions    = new HashSet<Integer>();
	Context context;
	private ListView listView;
    /**
     * Status last bound for each game id. DownloadClickListener reads it to choose its action, and
     * an id that was never bound counts as None.
     */
    HashMap<String,DownloadStatus> statusMap = new HashMap<String,DownloadStatus>();
    SelectionListener                          listener;
    /**
     * Game ids ticked in the row checkboxes. bindSession restores each checkbox from this set, and
     * clearSelection can cancel every id in it.
     */
    HashSet<String>                  selectedGameIds  = new HashSet<String>();
    private ListMode           mode             = ListMode.download;

	public DownloadAdapter(Context ctx, ArrayList<Object> sessions, ListView listView,ListMode mode)
	{
		this.context = ctx;
		inflater = LayoutInflater.from(ctx);
		this.sessions = sessions;
		this.listView = listView;
		this.mode = mode;
	}

    void cancelDownload(OperationSession session)
    {
    	// Cancels through the shared SessionManager, keyed by the game id.
    	SessionManager.getInstance().cancelSession(session.getGameId());
    }
    
	/**
	 * Only DownloadSuccess does anything: it hands the session to the installer.
	 */
	final void handleDownloadStatus(final OperationSession session, DownloadStatus status)
	{
		if(status == DownloadStatus.DownloadSuccess)
		{
			session.getPath();
			// The session is removed from SessionManager by game id. A None or Success status
			// reaches neither branch and does nothing.
			SessionManager.getInstance().cleanUpSession(session.getGameId());
		}
		else if(status == DownloadStatus.Success)
		{
		    
		}
	}

	private void bindDownloadStatus(View view, OperationSession session,int position)
	{
	    // A null session leaves the row as it was.
	    if (session == null) {
	        return;
	    }

	    String gameId = session.getGameId();
	    String btnText = "下载";
	    String progSizeText = "";
	    boolean isPause = false;
	    
		TextView sizeView = (TextView) view.findViewById(R.id.size);
		Button btnDownload = (Button) view.findViewById(R.id.btn_download);
		TextView progSize = (TextView) view.findViewById(R.id.DownlistItemProgSize);
		ProgressBarRect progressBar = (ProgressBarRect) view.findViewById(R.id.DownlistItemProgress);
		
		DownloadStatus status = session.getStatus();
		// A finished install hides the button and the progress views, shows the size, and drops
		// the row from refresh tracking.
		if (status == DownloadStatus.Success) {
		    view.findViewById(R.id.btn_download).setVisibility(View.GONE);
		    btnText = "打开";
		    sizeView.setVisibility(View.VISIBLE);
            progSize.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);     
            this.selectedPositions.remove(position);
		}else if (status == DownloadStatus.DownloadSuccess) {
            view.findViewById(R.id.btn_download).setVisibility(View.GONE);
            btnText = "安装";
            sizeView.setVisibility(View.VISIBLE);
            progSize.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);     
            this.selectedPositions.remove(position);
		} else if (status == DownloadStatus.DownloadQueue || status == DownloadStatus.Downloading ||
		            status == DownloadStatus.DownloadPause || status == DownloadStatus.DownloadFail)
		{
		    view.findViewById(R.id.btn_download).setVisibility(View.VISIBLE);
		    
	        {
	            // Queued, downloading and paused rows join selectedPositions, so
	            // refreshVisibleItems keeps updating them.
	            if (status ==DownloadStatus. DownloadQueue) {
	                btnText = "取消";
	                progSizeText = "排队中";
	                isPause  = false;
	                selectedPositions.add(position);
	            } else if (status == DownloadStatus.Downloading) {
	                btnText = "取消";
	                // With zero bytes received, the row shows a connecting text instead of a
	                // progress figure of zero.
	                if (session.getRecv() == 0) {
	                    progSizeText = "正在连接";
	                } else {
                        // The long byte counts are narrowed to int here and again for the progress
                        // bar.
                        progSizeText = StringUtils.formatProgress((int)session.getRecv(), (int)session.getTotal());
                    }
	                selectedPositions.add(position);
	                isPause = false;
	            } else if (status == DownloadStatus.DownloadFail) {
	                btnText = "取消";
	                // A non-zero reason code is turned into text by SessionManager; a code of 0
	                // falls back to a generic failure label.
	                if (session.getReason() != 0) {
	                    progSizeText = SessionManager.getReasonText(session.getReason());
                    } else {
                        progSizeText = "下载失败";
                    }
	                // A failed row leaves refresh tracking, so its text and stopped bar stay until
	                // the next full bind.
	                selectedPositions.remove(position);
	                isPause = true;
	            } else if (status == DownloadStatus.DownloadPause) {
	                btnText = "取消";
	                progSizeText = "等待系统重试";
	                isPause = true;
	                selectedPositions.add(position);
	            }
	            sizeView.setVisibility(View.GONE);
	            progSize.setVisibility(View.VISIBLE);
	            progressBar.setVisibility(View.VISIBLE);
	            progSize.setText(progSizeText);
	            // Only failed and paused rows draw the bar as stopped.
	            progressBar.setStop(isPause);
	            progressBar.setProgress((int)session.getRecv());
	            progressBar.setMax((int)session.getTotal());
	        }
	    } else if (status == DownloadStatus.UnzippFail){
	        // Only the button changes; the size and progress views and selectedPositions are left
	        // as they were.
	        view.findViewById(R.id.btn_download).setVisibility(View.GONE);
	    } else {
	        // Any other status, such as None, shows the button and the size line and drops the row
	        // from refresh tracking.
	        view.findViewById(R.id.btn_download).setVisibility(View.VISIBLE);
	        sizeView.setVisibility(View.VISIBLE);
            progSize.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);     
            this.selectedPositions.remove(position);
	    }
	    
	    // Written after every non-null bind, so a button click sees the status that the row last
	    // displayed.
	    statusMap.put(gameId, status);
	    btnDownload.setText(btnText);
	}
	
	/**
	 * Binds the parts shared by both modes; the status views are bound only in ListMode.download.
	 */
	public void bindSession(View view, OperationSession session,int position)
	{
		NetImageView mAvatar = (NetImageView) view.findViewById(R.id.avatar);
        mAvatar.setDefaultRes(R.drawable.discover_pic);
        mAvatar.loadImage160(session.getLogo());
		
		EmojiTextView mTvNick = (EmojiTextView) view.findViewById(R.id.nick);
        // Titles are cut to 8 before display.
        mTvNick.setText(StringUtils.truncate(session.getTitle(), 8));
        
		TextView sizeView = (TextView) view.findViewById(R.id.size);
		sizeView.setVisibility(View.VISIBLE);
        sizeView.setText(StringUtils.formatSize((int) session.getTotal(), false));
        
        Button btnDownload = (Button) view.findViewById(R.id.btn_download);
        btnDownload.setOnClickListener(new DownloadClickListener(this, session));
        
        if (mode == ListMode.download) {
            bindDownloadStatus(view,session,position);
        } 
       
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.chk_del);
	    // Check state comes from selectedGameIds rather than from the view, so a recycled checkbox
	    // shows the right game's choice.
	    if (this.selectedGameIds.contains(session.getGameId())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
	    
	    // New listeners on each bind capture this row's session and checkbox.
	    checkBox.setOnClickListener(new SelectClickListener(this, session,checkBox));
	    
	    view.findViewById(R.id.ly_game).setOnClickListener(new GameClickListener(this,session));
	}
	
	public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds the tracked rows that are on screen. List positions include header views, so adapter
     * position p sits at p + headerViewCount, and its child view index is that value minus the
     * first visible position. For example, with 1 header, first = 3 and p = 4, the list position
     * is 5 and the child index is 2. When b is true, a session whose status is declared at or
     * after DownloadSuccess sends a reset broadcast and ends the loop.
     */
    public void refreshVisibleItems(boolean b)
    {
        int headerViewCount = listView.getHeaderViewsCount();
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        HashSet<Integer> toBeRemoved = new HashSet<Integer>();
        // Iterates over a copy because bindDownloadStatus adds to and removes from
        // selectedPositions inside the loop.
        toBeRemoved.addAll(selectedPositions);
        for (Integer po : toBeRemoved) {
            int currentPosition = po + headerViewCount;
            if (currentPosition < first || currentPosition > last) continue;
            
            View view = listView.getChildAt(currentPosition - first);
            int index = currentPosition - headerViewCount;
            // A tracked position past the end of the data triggers a reset broadcast and stops the
            // refresh.
            if (index > this.getCount() - 1) {
                BroadcastHelper.sendDownloadReset();
                break;
            }
            OperationSession se = (OperationSession) this.getItem(index);
            OperationSession currentSe = SessionManager.getInstance().getSessionById(se.getGameId());
            // Sessions that SessionManager no longer returns are skipped.
            if (currentSe == null) {
                continue;
            }
            // Compares by declaration order, so every DownloadStatus constant at or after
            // DownloadSuccess counts as done.
            if (b && currentSe.getStatus().ordinal() >= DownloadStatus.DownloadSuccess.ordinal()) {
                BroadcastHelper.sendDownloadReset();
                break;
            }
            bindDownloadStatus(view, currentSe, index);
        }
    }

    public void clearSelection(boolean b) {
        // With b true, every selected game is cancelled first; the set is cleared in either case.
        if (b) {
            for (String id : this.selectedGameIds) {
                SessionManager.getInstance().cancelSession(id);
            }
        }
        this.selectedGameIds.clear();
    }
    
    @Override
	public int getCount()
	{
		return sessions.size();
	}

	@Override
	public Object getItem(int position)
	{
		return sessions.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View conView = convertView;
		OperationSession item = (OperationSession) getItem(position);
        if (conView == null)
		{
			// Inflated with a null parent, so the root's XML layout params are not applied.
			conView = inflater.inflate(R.layout.listitem_down_task, null);
		}
        // Runs for new and recycled views alike, so every field is rebound for the current
        // session.
        bindSession(conView, item,position);
        return conView;
	}
}
