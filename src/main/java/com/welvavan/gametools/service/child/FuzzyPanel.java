/*
 * Drives a multi-step value search on the current app through the inherited state number. The
 * steps are an intro prompt, a searching spinner, a result count, the comparison button view, a
 * range input and two value edit screens. User actions arrive through FuzzyClickListener,
 * FuzzyResultCallback and FuzzyActionCallback, which call the daemon client and switch screens
 * here. Results come back as messages to handleMessage, which records the count and picks the next
 * screen. Every show method sets state, so refresh can redraw the same screen when the panel opens
 * again.
 */
package com.welvavan.gametools.service.child;

import android.content.Context;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvavan.gametools.service.ServiceState;
import com.welvavan.gametools.service.daemon.DaemonManager;
import com.welvavan.util.SystemUtil;
import com.welvavan.utils.HtmlFormat;
import com.noroot.gametools.R;

public class FuzzyPanel extends BaseModule {
    /**
     * Bounds and value are kept as typed text, written by FuzzyActionCallback.onSubmit and cleared
     * by reset.
     */
    String maxValue;
    String minValue;
    String lastValue;
    boolean exactMatch;
    View rootView = null;
    private ChildInputListener actionCallback;
    private View.OnClickListener clickListener;
    /**
     * Result count from the last search, where 0 means nothing was found; it gates the hex viewer
     * at 300 and value editing at 100.
     */
    private int fuzzyState;
    private ChildChooseListener resultCallback;

    private TextView titleView = null;

    FuzzyPanel(int slot, String title, ViewGroup parent) {
        super(slot, title, parent);
        this.clickListener = new FuzzyClickListener(this);
        this.fuzzyState = 0;
        this.minValue = "";
        this.maxValue = "";
        this.lastValue = "";
        this.exactMatch = false;
        this.actionCallback = new FuzzyActionCallback(this);
        this.resultCallback = new FuzzyResultCallback(this);
    }

    /**
     * The constructor leaves rootView and titleView null, so panels must be built here, where
     * initView runs right after construction.
     */
    public static synchronized FuzzyPanel create(int slot, String title, ViewGroup parent) {
        FuzzyPanel item = new FuzzyPanel(slot, title, parent);
        item.initView(parent.getContext());
        return item;
    }

    /**
     * Comparison searches send zero bounds; only the range search fills them in.
     */
    void sendAction(int actionId) {
        DaemonManager.getInstance().getClient().searchFuzzy(actionId, 0, 0);
        showSearching();
    }

    /**
     * A count of 0 shows the not-found screen and any other count shows the count screen; for
     * example, 42 gives a message of 42 results.
     */
    private void setFuzzyState(int target) {
        fuzzyState = target;
        if (fuzzyState == 0) {
            showNotFound();
        } else {
            showResultCount();
        }
    }

    final void showSearching() {
        ChildLoadingWindow.getInstance().showLoading(null, null);
        setContentView(ChildLoadingWindow.getInstance().getView());
        // State 520 lets refresh redraw the spinner until a result message arrives.
        state = 520;
    }

    final void showIntroPrompt() {
        ChildChooser.getInstance().showMessage("模糊搜索是针对无法确定游戏数值的修改", null, "提示：模糊搜索可能较慢，但可以搜索到不能确定的数值",
                resultCallback);
        ChildChooser.getInstance().setButtons(null, null, "开始搜索");
        setContentView(ChildChooser.getInstance().getView());
        // In state 512, the chooser's button starts the first search through FuzzyResultCallback.
        state = 512;
    }

    private void showResultCount() {
        String messageLabel = String.format("共搜索到%s个结果", HtmlFormat.colorNumber("black", fuzzyState));
        ChildChooser.getInstance().showMessage(messageLabel, "请返回游戏使数值发生变化，然后再激活修改器进行下一步搜索", null, resultCallback);
        ChildChooser.getInstance().setButtons(null, null, "返回游戏");
        setContentView(ChildChooser.getInstance().getView());
        // In state 513, the chooser's button posts message 256, and hiding the panel moves on to
        // updateResultView.
        state = 513;
    }

    final void updateResultView() {
        String labelText = String.format("共%s个结果,选择数据变化", HtmlFormat.colorNumber("black", fuzzyState));
        titleView.setText(Html.fromHtml(labelText));
        setContentView(rootView);
        // Worked example: 250 results enable the hex viewer but not value setting, while 50
        // results enable both.
        boolean canHex = fuzzyState <= 300;
        boolean canSet = fuzzyState <= 100;
        rootView.findViewById(R.id.ChildFuzzyBtnHexRet).setEnabled(canHex);
        rootView.findViewById(R.id.ChildFuzzyBtnSetVal).setEnabled(canSet);
        state = 514;
    }

    final void showExactSearch() {
        // Pre-fills the last typed bounds so the user can adjust them.
        ChildInputWindow.getInstance().showRangeSearch(minValue, maxValue, actionCallback);
        setContentView(ChildInputWindow.getInstance().getView());
        state = 519;
    }

    final void showChangeValue() {
        // The same limit also guards the call from refresh, where the disabled button does not
        // apply.
        if (fuzzyState > 100) {
            SystemUtil.showToast("搜索结果太多，请继续搜索数据");
            return;
        }
        ChildInputWindow.getInstance().showEdit(true, true, actionCallback);
        ChildInputWindow.getInstance().setTitleAndContent("要将搜索结果修改为:", "", "例如：9999");
        setContentView(ChildInputWindow.getInstance().getView());
        state = 517;
    }

    private void showModifyInput() {
        String modifyText = HtmlFormat.colorText("#000000", lastValue, true);
        ChildInputWindow.getInstance().showEdit(false, true, actionCallback);
        ChildInputWindow.getInstance().setTitleAndContent("修改成功.输入新的数值:", modifyText, "例如：9999");
        setContentView(ChildInputWindow.getInstance().getView());
        // State 518 follows message 24117250. A further submit goes through applyExactChange
        // again, as state 517 does.
        state = 518;
    }

    private void showNotFound() {
        ChildChooser.getInstance().showMessage("很遗憾，您的搜索没有被找到", null, "提示：在菜单中选择其他修改方式，如常规搜索或联合搜索",
                resultCallback);
        ChildChooser.getInstance().setButtons(null, null, "重新搜索");
        setContentView(ChildChooser.getInstance().getView());
        state = 516;
    }

    public void initView(Context context) {
        // Inflated without a parent; every show method that uses rootView or titleView depends on
        // this having run.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_childfuzzy, null);
        titleView = (TextView) rootView.findViewById(R.id.ChildFuzzyTextTitle);
        rootView.findViewById(R.id.ChildFuzzyBtnSmall).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.ChildFuzzyBtnBigger).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.ChildFuzzyBtnChange).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.ChildFuzzyBtnEquail).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.ChildFuzzyBtnFilter).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.ChildFuzzyBtnHexRet).setOnClickListener(this.clickListener);
        rootView.findViewById(R.id.ChildFuzzyBtnSetVal).setOnClickListener(this.clickListener);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 516:
                // Another module started a search: drop this one's progress
                if (message.arg1 != getTitle().hashCode()) {
                    reset(false);
                    break;
                }
                break;
            case 24117249:
                // arg2 carries the result count.
                setFuzzyState(message.arg2);
                break;
            case 24117250:
                showModifyInput();
                break;
        }
    }

    @Override
    public void reset(boolean eventTriggered) {
        // Clears all input and the count. The intro appears at once only when eventTriggered is
        // true; otherwise refresh shows it later through state 512.
        fuzzyState = 0;
        exactMatch = false;
        maxValue = "";
        minValue = "";
        lastValue = "";
        state = 512;
        if (eventTriggered) {
            showIntroPrompt();
        }
    }

    @Override
    public void onVisibilityChanged(boolean triggered) {
        // On hide, the not-found state returns to the intro and the count state advances to the
        // button view, so reopening carries on from there.
        if (!triggered) {
            if (state == 516) {
                showIntroPrompt();
            }
            if (state == 513) {
                updateResultView();
            }
        }
    }

    @Override
    public boolean refresh() {
        boolean running;
        // Without root, refresh returns whatever requestRoot returns and draws no screen.
        if (!ServiceState.hasRoot) {
            running = requestRoot();
        } else {
            switch (state) {
                case 512:
                    showIntroPrompt();
                    break;
                case 513:
                    showResultCount();
                    break;
                case 514:
                    updateResultView();
                    break;
                case 516:
                    showNotFound();
                    break;
                case 517:
                    showChangeValue();
                    break;
                case 518:
                    showModifyInput();
                    break;
                case 519:
                    showExactSearch();
                    break;
                case 520:
                    showSearching();
                    break;
                // Unknown states fall back to the intro.
                default:
                    showIntroPrompt();
                    break;
            }
            running = true;
        }
        return running;
    }
}
