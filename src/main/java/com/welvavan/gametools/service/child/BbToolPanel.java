/*
 * Runs a Boom Beach module that shows either its own tool view or the shared chooser asking the
 * user to open the game. The tool view holds a title, two mode check boxes and three link views.
 * Listener objects are built in field initialisers and the constructor, and each keeps a reference
 * back to the panel to read its package-private boxes, title and uid. Both reset and refresh end
 * in showStartPrompt, which picks the view from the inherited packageName. Daemon results arrive
 * through handleMessage and only change the title text.
 */
package com.welvavan.gametools.service.child;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welvavan.gametools.boombeach.BoomBeachPackageManager;
import com.welvavan.gametools.service.ServiceState;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.utils.ApiCallback;
import com.welvavan.util.SystemUtil;
import com.welvavan.utils.PluginInfo;
import com.noroot.gametools.R;

public class BbToolPanel extends BaseModule {
    /**
     * Package-private so BbCheckListener can read and uncheck them.
     */
    CheckBox attackBox;
    CheckBox shenxiangBox;
    private ApiCallback progressListener;
    private ChildChooseListener resultCallback;
    /**
     * Passed to startAppDetail by enableFeature.
     */
    private int pluginId = 10001;
    private String pluginName = null;
    private PluginInfo pluginInfo = null;

    /**
     * Field initialisers run before the constructor body, so these listeners already exist when
     * initView wires them up.
     */
    private View.OnClickListener helpClickListener = new BbClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkListener = new BbCheckListener(this);

    private View rootView = null;
    TextView titleView = null;

    BbToolPanel(int slot, String title, ViewGroup parent) {
        super(slot, title, parent);
        this.progressListener = new ValueListener(this);
        this.resultCallback = new BbResultCallback(this);
        // Must run after super and after the field initialisers, because it attaches
        // helpClickListener and checkListener to the inflated views.
        initView(parent.getContext());
    }

    private void initView(Context context) {
        // Inflated with no parent, so the view is only shown once setContentView attaches it.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_childbbtool, null);
        this.rootView.findViewById(R.id.ChildPluginBBWebHelper).setOnClickListener(this.helpClickListener);
        this.rootView.findViewById(R.id.ChildPluginBBWebGonglue).setOnClickListener(this.helpClickListener);
        this.rootView.findViewById(R.id.ChildPluginBBWebShenxiang).setOnClickListener(this.helpClickListener);
        this.titleView = (TextView) this.rootView.findViewById(R.id.ChildPluginBBTitleView);
        this.attackBox = (CheckBox) this.rootView.findViewById(R.id.ChildPluginBBAttack);
        this.shenxiangBox = (CheckBox) this.rootView.findViewById(R.id.ChildPluginBBShenxiang);
        // Both boxes share one listener, which tells them apart by view id.
        this.attackBox.setOnCheckedChangeListener(this.checkListener);
        this.shenxiangBox.setOnCheckedChangeListener(this.checkListener);
    }

    /**
     * Launches one of two package names from BoomBeachPackageManager, chosen by
     * ServiceState.hasRoot.
     */
    final void showHelpDialog() {
        if (ServiceState.hasRoot) {
            SystemUtil.launchApp(BoomBeachPackageManager.getOldPackageName());
        } else {
            SystemUtil.launchApp(BoomBeachPackageManager.getFixPackageName());
        }
    }

    private void showStartPrompt() {
        // With a null packageName nothing changes and the current content stays.
        if (packageName != null) {
            // The tool page is only offered while the game itself is in front
            if (packageName.contains("supercell.bcdz") || packageName.contains("supercell.boombeach")) {
                // A substring match is enough: any package name containing "supercell.boombeach"
                // shows the tool view and leaves state unchanged.
                setContentView(this.rootView);
                return;
            }
            // State 256 makes button 1 in BbResultCallback launch the game.
            state = 256;
            ChildChooser.getInstance().showMessage("", "此功能要在游戏界面下使用。", null, this.resultCallback);
            // When detectPackages returns true, the chooser gets a start-game label and a return
            // label in its first two slots. Otherwise only a return label goes in the third slot.
            if (BoomBeachPackageManager.detectPackages(this.getContext())) {
                ChildChooser.getInstance().setButtons("启动游戏", "返回面板", null);
            } else {
                ChildChooser.getInstance().setButtons(null, null, "返回面板");
            }
            setContentView(ChildChooser.getInstance().getView());
        }
    }

    final void enableFeature() {
        ToastUtil.startAppDetail(this.getContext(), this.pluginId);
        // Posts message 517 after opening the details screen.
        sendMessage(517, 0, 0);
    }

    final void onIdle() {
    }

    @Override
    public void handleMessage(Message message) {
        // For 196608, an arg1 of 0 shows the failure text and any other value shows the success
        // text.
        if (message.what == 196608) {
            String text = message.arg1 == 0 ? "开启失败，请等待小鱼助手新版本" : "已开启，侦查目标即可模拟攻击";
            this.titleView.setText(text);
        }
        if (message.what == 196609) {
            // For 196609, an arg1 of 9 or more counts as success; for example, 8 shows the failure
            // text.
            if (message.arg1 >= 9) {
                this.titleView.setText("已开启，神像合成时间缩短");
            } else {
                this.titleView.setText("开启失败，请等待小鱼助手新版本");
            }
        }
    }

    @Override
    public void reset(boolean eventTriggered) {
        // Unchecking a checked box runs BbCheckListener, which sends the off flag to the daemon;
        // an already unchecked box triggers nothing. The title set next overrides any text the
        // listener wrote.
        this.attackBox.setChecked(false);
        this.shenxiangBox.setChecked(false);
        this.titleView.setText("要在主基地开启以下功能选项哦");
        showStartPrompt();
    }

    @Override
    public void onVisibilityChanged(boolean triggered) {
    }

    @Override
    public boolean refresh() {
        // Calls showStartPrompt, and a second time when rooted; it returns true either way.
        showStartPrompt();
        if (ServiceState.hasRoot) {
            showStartPrompt();
        }
        return true;
    }
}
