/*
 * Backs a list that shows one topic post followed by its replies, taking rows from the PageList
 * that getItems returns and binding each one in getView. TopicItem rows use one layout; every
 * other row is cast to TopicReply and uses a second layout. Both kinds share the helper binders
 * for nick, age, honor, medals, moderator flag, photos and gift list. The listener classes in this
 * package read the adapter's package-private fields: listener for reply clicks, scoreRequest and
 * progressDialog for gift list loading, contentExpanded for expand state, and context.
 */
package com.welvavan.gametools.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvavan.gametools.api.data.Medal;
import com.welvavan.gametools.api.data.PageList;
import com.welvavan.gametools.api.data.UserBaseInfo;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.data.topic.ScoreItem;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.data.topic.TopicReply;
import com.welvavan.gametools.api.net.request.post.ScoreRequest;
import com.welvavan.utils.DisplayUtil;
import com.welvavan.utils.StringUtils;
import com.welvavan.utils.TimeUtils;
import com.welvavan.gametools.helper.UserHelper;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.welvavan.widget.dialog.LoadingDialog;
import com.welvavan.widget.listview.ListViewForScrollView;
import com.welvavan.widget.photowall.PhotoWallItem;
import com.welvavan.widget.photowall.PhotoWall;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;

    private PageList items = null;
    private TopicCategory category = null;
    /**
     * Receives clicks from ReplyClickListener and TopReplyClickListener; it stays null until
     * setListener is called, and until then those clicks are ignored.
     */
    ReplyListener listener;
    /**
     * One request object shared by every row; each ScoreClickListener resets its id, post flag and
     * callback before executing it.
     */
    ScoreRequest scoreRequest = new ScoreRequest();

    /**
     * Shared loading dialog that ScoreLoadCallback shows and dismisses around a gift list request.
     */
    LoadingDialog progressDialog = null;

    /**
     * One instance is reused for every row's medal area, because the click carries no data from
     * the row.
     */
    private View.OnClickListener medalClickListener = new DefaultClickListener(this);

    Context context;
    /**
     * Expanded state of long reply text, keyed by reply floor. bindContentToggle and
     * ExpandToggleListener fill it, and only clearExpandedState empties it.
     */
    Map<Long, Boolean> contentExpanded;


    public TopicDetailAdapter(Context context) {
        // Starts empty; rows are added through the PageList that getItems returns.
        this.items = new PageList();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        contentExpanded = new HashMap<Long, Boolean>();
        progressDialog = new LoadingDialog(this.context);
    }

    /**
     * Binds the topic row. Every view it touches is set on each call, because getView hands back
     * reused rows.
     */
    private void bindTopicItem(View convertView, final TopicItem topic) {
        // 顶部评论按钮
        RelativeLayout rlReply = (RelativeLayout) convertView.findViewById(R.id.rly_popo);
        // The top button reports onReply(true, null), so the listener gets no reply object for the
        // topic itself.
        rlReply.setOnClickListener(new TopReplyClickListener(this));

        // 用户头像与简介
        NetImageView avatarView = (NetImageView) convertView.findViewById(R.id.avatar);
        avatarView.setDefaultRes(R.drawable.discover_pic);
        avatarView.loadImage80(topic.getUserInfo().getAvatar());

        View layoutHeader = convertView.findViewById(R.id.layout_header);
        layoutHeader.setOnClickListener(new UserProfileClickListener(context, topic.getUserInfo().getUserID()));

        ImageView imgHulu = (ImageView) convertView.findViewById(R.id.img_hulu);
        imgHulu.setBackgroundResource(UserHelper.getLevelIcon(topic.getUserInfo().getLevel()));

        // 帖子内容
        EmojiTextView contentView = (EmojiTextView) convertView.findViewById(R.id.content);
        contentView.setText(topic.getDetail());

        TextView publishTimeView = (TextView) convertView.findViewById(R.id.publish_time);
        publishTimeView.setText(TimeUtils.formatTime(topic.getCreateTime()));

        // 用户信息
        bindNick(convertView, topic.getUserInfo());
        bindAgeGender(convertView, topic.getUserInfo());
        bindHonor(convertView, topic.getUserInfo());
        bindMedals(convertView, topic.getUserInfo());

        ImageView ivRole = (ImageView) convertView.findViewById(R.id.iv_role);
        UserHelper.showRoleIcon(ivRole, topic.getUserInfo());

        bindModerator(convertView, topic.getUserInfo());

        List<String> topicImages = topic.getImages();
        PhotoWall photoWall = (PhotoWall)convertView.findViewById(R.id.photoWall);
        bindPhotos(photoWall, topicImages);

        TextView tvFirstDesp = (TextView)convertView.findViewById(R.id.tv_score);
        tvFirstDesp.setVisibility(View.GONE);
        // The score text is hidden first and shown only when the score is zero and the text is not
        // blank, so a reused row does not keep old text.
        if(topic.getScore() == 0 &&
                topic.getScoreTxt().trim().length() > 0) {
            tvFirstDesp.setVisibility(View.VISIBLE);
            tvFirstDesp.setText(topic.getScoreTxt());
        }
        // 赠送葫芦列表
        bindScoreView(convertView, topic.getScoreUserCount(), topic.getScoreCount(), topic.getScoreList(), topic.getPostID(), true);
    }

    /**
     * When the user has medals, the nick goes through StringUtils.truncate with limit 4 so it
     * shares the line with the medal icons; otherwise StringUtils.formatNick is used. A null medal
     * list counts as none.
     */
    private void bindNick(View parent, final UserBaseInfo userInfo) {
        EmojiTextView title = (EmojiTextView)parent.findViewById(R.id.nick);
        if(userInfo.getMedalList() != null && userInfo.getMedalList().size() > 0) {
            title.setText(StringUtils.truncate(userInfo.getNick(), 4));
        } else {
            title.setText(StringUtils.formatNick(userInfo.getNick()));
        }
        title.setTextColor(UserHelper.getNickColor(parent.getContext(), userInfo));
    }

    /**
     * Binds a reply row with the same user details as the topic row, plus floor number,
     * collapsible text, quoted comment, photos and gift list.
     */
    private void bindReplyItem(View convertView, final TopicReply reply) {
        // 跟帖按钮
        RelativeLayout rlReply = (RelativeLayout) convertView.findViewById(R.id.rly_popo);
        rlReply.setOnClickListener(new ReplyClickListener(this, reply));

        // 用户信息
        NetImageView avatarView = (NetImageView) convertView.findViewById(R.id.avatar);
        avatarView.setDefaultRes(R.drawable.discover_pic);
        avatarView.loadImage80(reply.getUserInfo().getAvatar());

        View layoutHeader = convertView.findViewById(R.id.layout_header);
        layoutHeader.setOnClickListener(new UserProfileClickListener(context, reply.getUserInfo().getUserID()));

        ImageView imgHulu = (ImageView) convertView.findViewById(R.id.img_hulu);
        imgHulu.setBackgroundResource(UserHelper.getLevelIcon(reply.getUserInfo().getLevel()));

        TextView floorView = (TextView) convertView.findViewById(R.id.floor);
        // Floor 12 becomes the text 12楼.
        floorView.setText(new StringBuilder(Long.toString(reply.getFloor())).append("楼").toString());
        floorView.setTextColor(convertView.getResources().getColor(R.color.act_person_gray));

        TextView publishTimeView = (TextView) convertView.findViewById(R.id.publish_time);
        publishTimeView.setText(TimeUtils.formatTime(reply.getCreateTime()));

        bindNick(convertView, reply.getUserInfo());
        bindAgeGender(convertView, reply.getUserInfo());
        bindHonor(convertView, reply.getUserInfo());
        bindMedals(convertView, reply.getUserInfo());

        ImageView ivRole = (ImageView) convertView.findViewById(R.id.iv_role);
        UserHelper.showRoleIcon(ivRole, reply.getUserInfo());

        bindModerator(convertView, reply.getUserInfo());

        // 回复内容
        EmojiTextView contentViewShort = (EmojiTextView) convertView.findViewById(R.id.content_short);
        EmojiTextView contentViewLong = (EmojiTextView) convertView.findViewById(R.id.content_long);
        TextView btnMore = (TextView) convertView.findViewById(R.id.more);

        // 引用的回复内容板块
        EmojiTextView retContentView = (EmojiTextView) convertView.findViewById(R.id.retcontent);

        // 回复被删除板块
        TextView delContentView = (TextView) convertView.findViewById(R.id.delcontent);
        PhotoWall photoWall = (PhotoWall) convertView.findViewById(R.id.photoWall);

        TextView tvFirstDesp = (TextView) convertView.findViewById(R.id.tv_score);
        tvFirstDesp.setVisibility(View.GONE);

        // A reply with state 2 shows only the deleted notice. Content, quote, photos, the more
        // button and the gift block are all hidden, and none of them are rebound.
        if (reply.getState() == 2) {
            delContentView.setVisibility(View.VISIBLE);

            contentViewShort.setVisibility(View.GONE);
            contentViewLong.setVisibility(View.GONE);
            retContentView.setVisibility(View.GONE);
            photoWall.setVisibility(View.GONE);
            btnMore.setVisibility(View.GONE);
            convertView.findViewById(R.id.ly_score).setVisibility(View.GONE);
        } else {
            delContentView.setVisibility(View.GONE);
            // The quote block is hidden first and shown again only when a referenced comment
            // exists, so a reused row never keeps an old quote.
            retContentView.setVisibility(View.GONE);
            // 正常显示回复
            contentViewShort.setText(reply.getDetail());
            contentViewLong.setText(reply.getDetail());

            // Both views hold the same text; bindContentToggle decides which one is visible.
            bindContentToggle(contentViewShort, contentViewLong, btnMore, reply.getFloor());

            if (reply.getRefComment() != null) {
                String repliedStr = reply.getRefComment().getText();
                // A referenced comment with state 2 is quoted as a deleted notice instead of its
                // own text.
                if (reply.getRefComment().getState() == 2) {
                    repliedStr = "此评论已经删除";
                }

                // The quoted nick is cut with limit 10; the whole quote, including the 回复 prefix
                // and the newline, is then cut with limit 100.
                String shortStr = new StringBuilder().append("回复 ").append(StringUtils.truncate(reply.getRefComment().getNick(), 10))
                        .append("\n").append(repliedStr).toString();

                retContentView.setText(StringUtils.truncate(shortStr, 100));

                retContentView.setVisibility(View.VISIBLE);
            }

            bindPhotos(photoWall, reply.getImages());

            if (reply.getScore() == 0 && reply.getScoreTxt().trim().length() > 0) {
                tvFirstDesp.setVisibility(View.VISIBLE);
                tvFirstDesp.setText(reply.getScoreTxt());
            }

            // 赠送葫芦列表
            bindScoreView(convertView, reply.getScoreUserCount(), reply.getScoreCount(), reply.getScoreList(), reply.getCommentID(), false);
        }
    }

    /**
     * Reads the saved state for the key, storing false the first time the key is seen, then
     * measures the full text's pixel width with the view's paint. Text that fits within six widths
     * of the screen minus 60dp is shown in full with no toggle. Example: on a 1080 px screen where
     * 60dp is 180 px, the limit is 900 × 6 = 5400 px. Text measuring 5000 px shows in full; text
     * measuring 6000 px gets the toggle.
     */
    private void bindContentToggle(TextView shortView, TextView fullView, TextView toggleView, long key) {
        boolean expanded = false;
        if (contentExpanded.containsKey(key)) {
            expanded = contentExpanded.get(key);
        } else {
            contentExpanded.put(key, false);
        }

        int len = (int) fullView.getPaint().measureText(fullView.getText().toString());
        // 全文不超过约六行宽度时直接显示全文，不显示展开按钮
        if (len <= (DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 60)) * 6) {
            toggleView.setVisibility(View.GONE);
            shortView.setVisibility(View.GONE);
            fullView.setVisibility(View.VISIBLE);
            return;
        }

        // A new listener is built on each bind from the restored state, so it never carries state
        // from the row this view showed before.
        toggleView.setOnClickListener(new ExpandToggleListener(this, expanded, key, shortView, fullView, toggleView));
        toggleView.setVisibility(View.VISIBLE);

        if (expanded) {
            shortView.setVisibility(View.GONE);
            fullView.setVisibility(View.VISIBLE);
            toggleView.setText(R.string.content_shrinkup);
        } else {
            shortView.setVisibility(View.VISIBLE);
            fullView.setVisibility(View.GONE);
            toggleView.setText(R.string.content_spread);
        }
    }

    /**
     * Builds and shows a dialog that lists gift givers through a CreditAdapter over lstRet. Its
     * height adds a 40dp title, 50dp per entry, a 36dp column header, a 40dp confirm bar and 20dp
     * padding on each side. Three entries give 40 + 150 + 36 + 40 + 40 = 306dp, each part
     * converted separately. The height is capped at 80% of screen height, for example 1536 px on a
     * 1920 px screen.
     */
    void showCreditList(ArrayList<Object> lstRet) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setInverseBackgroundForced(true);

        View view = inflater.inflate(R.layout.include_credit_list, null);

        int titleHeight = DisplayUtil.dipToPx(context, 40);
        int columnHeight = DisplayUtil.dipToPx(context, 36);
        int confirmHeight = DisplayUtil.dipToPx(context, 40);
        int padding = DisplayUtil.dipToPx(context, 20);
        int maxLen = (int)(DisplayUtil.getScreenHeight(context) * 0.8);
        int itemHeight = DisplayUtil.dipToPx(context, 50);

        RelativeLayout rlCreditList = (RelativeLayout)view.findViewById(R.id.rl_creditlist);
        // The cast requires rl_creditlist's layout params to be LinearLayout.LayoutParams, so it
        // must sit directly inside a LinearLayout in that layout.
        LinearLayout.LayoutParams rlp2 = (LinearLayout.LayoutParams)rlCreditList.getLayoutParams();
        rlp2.height = titleHeight + itemHeight * lstRet.size() + columnHeight + confirmHeight + padding * 2;
        // 列表高度不超过屏幕高度的 80%
        if (maxLen != 0 && rlp2.height > maxLen) {
            rlp2.height = maxLen;
        }

        CreditAdapter creditAdapter = new CreditAdapter(context, lstRet);
        ListViewForScrollView creditList = (ListViewForScrollView)view.findViewById(R.id.listViewCredit);
        creditList.setAdapter(creditAdapter);

        ScrollView scrollViewCredit = (ScrollView)view.findViewById(R.id.scrollViewCredit);
        scrollViewCredit.smoothScrollTo(0, 0);

        AlertDialog dialog = builder.create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();

        // The confirm button is wired after show, through the view kept from inflate; its
        // DismissDialogListener closes this dialog.
        View btnConfirm = view.findViewById(R.id.ly_confirm);
        btnConfirm.setOnClickListener(new DismissDialogListener(this, dialog));
    }

    /**
     * Marks the wall read-only, then either replaces its photos with one item per URL or hides it
     * when the list is empty. Old photos are cleared only in the non-empty branch, so a hidden
     * wall keeps them until its next non-empty bind. A null list throws at size().
     */
    private void bindPhotos(PhotoWall photoWall, List<String> photos) {
        photoWall.setReadOnly(true);
        if (photos.size() > 0) {
            photoWall.clearPhotos();
            photoWall.setVisibility(View.VISIBLE);

            setPhotoWallColumns(photoWall, photos.size());

            for (String url : photos) {
                PhotoWallItem photo = new PhotoWallItem();
                photo.setUrl(url);
                photoWall.addPhoto(photo);
            }
        } else {
            photoWall.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the wall in quarters of the screen width: fewer than four photos get one column each,
     * four photos get a 2 × 2 grid, and more get three columns. On a 1080 px screen, two photos
     * give 540 px and 2 columns, four give 540 px and 2 columns, and seven give 810 px and 3
     * columns.
     */
    private void setPhotoWallColumns(PhotoWall photoWall, int photoCount) {
        int widthOfScreen = DisplayUtil.getScreenWidth(photoWall.getContext());
        int itemWidth = widthOfScreen / 4;
        if (photoCount < 4) {
            photoWall.getLayoutParams().width = itemWidth * photoCount;
            photoWall.setMaxPhotoNum(photoCount);
            photoWall.setNumColumns(photoCount);
        } else if (photoCount == 4) {
            photoWall.getLayoutParams().width = itemWidth * 2;
            photoWall.setMaxPhotoNum(photoCount);
            photoWall.setNumColumns(2);
        } else {
            photoWall.getLayoutParams().width = itemWidth * 3;
            photoWall.setMaxPhotoNum(photoCount);
            photoWall.setNumColumns(3);
        }
    }

    /**
     * The flag is hidden by default. It is shown only when setCategory has supplied a category and
     * UserHelper.isModerator matches the user against that category's moderator field.
     */
    private void bindModerator(View parent, UserBaseInfo userInfo) {
        View tgGameApp = parent.findViewById(R.id.moderator_flag);
        tgGameApp.setVisibility(View.GONE);
        if (category != null && UserHelper.isModerator(userInfo.getUserID(),
                category.getModerator())) {
            tgGameApp.setVisibility(View.VISIBLE);
        }
    }

    private void bindAgeGender(View parent, UserBaseInfo userInfo) {
        TextView tvUserAge = (TextView) parent.findViewById(R.id.user_age);
        tvUserAge.setText(Integer.toString(userInfo.getAge()));
        // Gender 1 gets the female background and icon; every other value, including 0, gets the
        // male ones.
        if (userInfo.getGender() == 1) {
            tvUserAge.setBackgroundResource(R.drawable.bg_gender_female);
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.user_female);
            tvUserAge.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        } else {
            tvUserAge.setBackgroundResource(R.drawable.bg_gender_male);
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.user_male);
            tvUserAge.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }
    }

    private void bindHonor(View parent, UserBaseInfo userinfo) {
        TextView honor = (TextView) parent.findViewById(R.id.tv_honor);
        // An identity color of 0 hides the honor tag; any other value picks the tag's background
        // and shows the identity title.
        if (userinfo.getIdentityColor() != 0) {
            honor.setBackgroundDrawable(UserHelper.getIdentityDrawable(userinfo.getIdentityColor()));
            honor.setText(userinfo.getIdentityTitle());
            honor.setVisibility(View.VISIBLE);
        } else {
            honor.setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to four medal icons in order. All four are hidden first, then indices 0 to 3 are
     * filled, and the switch skips any later medals. With two medals only iv_medal0 and iv_medal1
     * show. A null or empty list hides the medal row.
     */
    private void bindMedals(View parent, UserBaseInfo userInfo) {
        if (userInfo.getMedalList() != null && userInfo.getMedalList().size() > 0) {
            parent.findViewById(R.id.ly_medal).setVisibility(View.VISIBLE);

            NetImageView iv0 = (NetImageView) parent.findViewById(R.id.iv_medal0);
            iv0.setVisibility(View.GONE);
            NetImageView iv1 = (NetImageView) parent.findViewById(R.id.iv_medal1);
            iv1.setVisibility(View.GONE);
            NetImageView iv2 = (NetImageView) parent.findViewById(R.id.iv_medal2);
            iv2.setVisibility(View.GONE);
            NetImageView iv3 = (NetImageView) parent.findViewById(R.id.iv_medal3);
            iv3.setVisibility(View.GONE);

            // 最多显示前四枚勋章
            for (int i = 0; i < userInfo.getMedalList().size(); i++) {
                switch (i) {
                    case 0:
                        iv0.setVisibility(View.VISIBLE);
                        iv0.loadOriginal(((Medal) userInfo.getMedalList().get(i)).getUrl());
                        break;
                    case 1:
                        iv1.setVisibility(View.VISIBLE);
                        iv1.loadOriginal(((Medal) userInfo.getMedalList().get(i)).getUrl());
                        break;
                    case 2:
                        iv2.setVisibility(View.VISIBLE);
                        iv2.loadOriginal(((Medal) userInfo.getMedalList().get(i)).getUrl());
                        break;
                    case 3:
                        iv3.setVisibility(View.VISIBLE);
                        iv3.loadOriginal(((Medal) userInfo.getMedalList().get(i)).getUrl());
                        break;
                }
            }

            // The whole medal row shares the single DefaultClickListener, which opens the medal
            // page.
            parent.findViewById(R.id.ly_medal).setOnClickListener(medalClickListener);
            return;
        }

        parent.findViewById(R.id.ly_medal).setVisibility(View.GONE);
    }

    /**
     * A null or empty score list hides the gift block and leaves its click listener untouched.
     * Otherwise a click on the block loads the full list for postId, the header shows the giver
     * count and the total, and the first one or two entries are shown.
     */
    private void bindScoreView(View parent, final long scoreUserCount, long scoreCount, List<ScoreItem> scoreList, long postId, final boolean reload) {
        LinearLayout lyScore = (LinearLayout) parent.findViewById(R.id.ly_score);
        if (scoreList == null || scoreList.isEmpty()) {
            lyScore.setVisibility(View.GONE);
            return;
        }

        lyScore.setVisibility(View.VISIBLE);
        lyScore.setOnClickListener(new ScoreClickListener(this, postId, reload));

        TextView tvScoreCount = (TextView) parent.findViewById(R.id.tv_score_count);

        // The total gets a plus sign only when it is positive: 5 givers with a total of 30 read as
        // +30, while a total of 0 reads as 0.
        if (scoreCount > 0) {
            tvScoreCount.setText(Html.fromHtml("共<font color='#ff0000'>" + String.valueOf(scoreUserCount) + "</font>人赠送葫芦，总数<font color='#ff0000'>+" + String.valueOf(scoreCount) + "</font>"));
        } else {
            tvScoreCount.setText(Html.fromHtml("共<font color='#ff0000'>" + String.valueOf(scoreUserCount) + "</font>人赠送葫芦，总数<font color='#ff0000'>" + String.valueOf(scoreCount) + "</font>"));
        }

        EmojiTextView tvNick1 = (EmojiTextView) parent.findViewById(R.id.tv_nick_1st);
        TextView tvScore1 = (TextView) parent.findViewById(R.id.tv_score_1st);
        EmojiTextView tvReason1 = (EmojiTextView) parent.findViewById(R.id.tv_reason_1st);

        tvNick1.setText(StringUtils.formatNick(scoreList.get(0).getNick()));
        tvScore1.setText(String.valueOf(scoreList.get(0).getScore()));
        tvScore1.setTextColor(context.getResources().getColor(R.color.red));

        // A highlighted entry is shown in red with its full reason; any other entry is black, with
        // its reason passed through StringUtils.truncate at limit 4.
        if (scoreList.get(0).isHighlighted()) {
            tvNick1.setTextColor(context.getResources().getColor(R.color.red));
            tvReason1.setTextColor(context.getResources().getColor(R.color.red));
            tvReason1.setText(scoreList.get(0).getReason());
        } else {
            tvNick1.setTextColor(context.getResources().getColor(R.color.black));
            tvReason1.setTextColor(context.getResources().getColor(R.color.black));
            tvReason1.setText(StringUtils.truncate(scoreList.get(0).getReason(), 4));
        }

        // The second entry is filled only when the list has more than one item, else hidden.
        if (scoreList.size() > 1) {
            parent.findViewById(R.id.ly_score_2nd).setVisibility(View.VISIBLE);

            EmojiTextView tvName2 = (EmojiTextView) parent.findViewById(R.id.tv_nick_2nd);
            TextView tvScore2 = (TextView) parent.findViewById(R.id.tv_score_2nd);
            EmojiTextView tvReason2 = (EmojiTextView) parent.findViewById(R.id.tv_reason_2nd);

            tvName2.setText(StringUtils.formatNick(scoreList.get(1).getNick()));
            tvScore2.setText(String.valueOf(scoreList.get(1).getScore()));
            tvScore2.setTextColor(context.getResources().getColor(R.color.red));

            if (scoreList.get(1).isHighlighted()) {
                tvName2.setTextColor(context.getResources().getColor(R.color.red));
                tvReason2.setTextColor(context.getResources().getColor(R.color.red));
                tvReason2.setText(scoreList.get(1).getReason());
            } else {
                tvName2.setTextColor(context.getResources().getColor(R.color.black));
                tvReason2.setTextColor(context.getResources().getColor(R.color.black));
                tvReason2.setText(StringUtils.truncate(scoreList.get(1).getReason(), 4));
            }
        } else {
            // A recycled row must not keep the second entry of the row it showed before.
            parent.findViewById(R.id.ly_score_2nd).setVisibility(View.GONE);
        }

    }

    /**
     * Returns the adapter's own list object, so rows added to it are what getView binds.
     */
    public PageList getItems() {
        return items;
    }

    /**
     * Read by bindModerator; while the category is null, every moderator flag stays hidden.
     */
    public void setCategory(TopicCategory category) {
        this.category = category;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * TopicItem rows are type 1 and all other rows are type 2; both values must stay below the 3
     * that getViewTypeCount reports.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof TopicItem ? 1 : 2;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Inflates a layout only when no view is passed back for reuse, then always rebinds it. This
     * is why every binder sets each view's state, visible or gone, on every call. The framework
     * passes back only a view of the same type, which keeps the layout and the cast in step.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            if (type == 1) {
                convertView = inflater.inflate(R.layout.item_topicdetail_one, null);
            } else {
                convertView = inflater.inflate(R.layout.item_topicdetail_other, null);
            }
        }

        if (type == 1) {
            TopicItem topic = (TopicItem) getItem(position);
            bindTopicItem(convertView, topic);
        } else {
            TopicReply reply = (TopicReply) getItem(position);
            bindReplyItem(convertView, reply);
        }

        return convertView;
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Forgets all expand choices, so every long reply starts collapsed the next time it is bound.
     */
    public void clearExpandedState() {
        contentExpanded.clear();
    }
}
