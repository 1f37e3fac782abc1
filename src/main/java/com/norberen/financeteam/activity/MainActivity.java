package com.norberen.financeteam.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norberen.financeteam.R;
import com.norberen.financeteam.fragment.MainChatF;
import com.norberen.financeteam.fragment.MainContactsF;
import com.norberen.financeteam.fragment.MainMeF;
import com.norberen.financeteam.fragment.MainWorkF;
import com.norberen.financeteam.service.CRMAlarmService;
import com.norberen.financeteam.ui.UnReadRadioButton;
import com.norberen.financeteam.utils.FOTA;
import com.norberen.financeteam.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class MainActivity extends BaseActivity {
    @Bind(R.id.main_fragment)
    FrameLayout mainFragment;
    @Bind(R.id.main_chat_btn)
    UnReadRadioButton mainChatBtn;
    @Bind(R.id.main_work_btn)
    RadioButton mainWorkBtn;
    @Bind(R.id.main_constacts_btn)
    RadioButton mainConstactsBtn;
    @Bind(R.id.main_me_btn)
    RadioButton mainMeBtn;
    @Bind(R.id.main_add_btn)
    ImageView mainAddBtn;
    @Bind(R.id.main_bar)
    RadioGroup mainBar;

    private MainChatF mainChatF;
    private MainContactsF mainContactsF;
    private MainMeF mainMeF;
    private Fragment[] fragments;
    private RadioButton[] radioButtons;
    private int currentFIndex;
    private MainWorkF mainWorkF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        tintManager.setStatusBarTintColor(getResources().getColor(R.color.full_transparent));

        FOTA.Companion.getFota().checkUpdate(this, false);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(MainActivity.this, new
                            String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE},
                        0);
            }
        }
        fragmentInit();
        listenUnRead();
        startService(new Intent(this, CRMAlarmService.class));
    }

    private void fragmentInit() {
        mainChatF = new MainChatF();
        mainWorkF = new MainWorkF();
        mainContactsF = new MainContactsF();
        mainMeF = new MainMeF();
        fragments = new Fragment[]{mainWorkF, mainChatF, mainContactsF, mainMeF};
        radioButtons = new RadioButton[4];
        radioButtons[0] = (RadioButton) findViewById(R.id.main_work_btn);
        radioButtons[1] = (UnReadRadioButton) findViewById(R.id.main_chat_btn);
        radioButtons[2] = (RadioButton) findViewById(R.id.main_constacts_btn);
        radioButtons[3] = (RadioButton) findViewById(R.id.main_me_btn);
        radioButtons[0].setChecked(true);
        getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, mainChatF)
                .add(R.id.main_fragment, mainWorkF).add(R.id.main_fragment, mainContactsF).add(R.id.main_fragment, mainMeF)
                .hide(mainChatF).hide(mainContactsF).hide(mainMeF).show(mainWorkF).commit();
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i].setTag(i);
            radioButtons[i].setOnClickListener(mainTabListener);
        }
        setCurTab(0);
    }

    private View.OnClickListener mainTabListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            setCurTab(index);
            Utils.iconAnim(radioButtons[index]);
        }
    };

    /**
     * 设置当前默认显示哪一个
     */
    public void setCurTab(int index) {
        if (index < 0) {
            index = 0;
        }
        if (index >= radioButtons.length) {
            index = radioButtons.length - 1;
        }
        if (currentFIndex != index) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!fragments[index].isAdded()) {
                ft.add(R.id.main_fragment, fragments[index]);
            }
            ft.hide(fragments[currentFIndex]).show(fragments[index]).commitAllowingStateLoss();
        }
        currentFIndex = index;
    }

    private long beforeTime = 0;

    @Override
    public void onBackPressed() {
        long afterTime = System.currentTimeMillis();
        if ((afterTime - beforeTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            beforeTime = afterTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongIMClient.getInstance().disconnect();
    }

    private void listenUnRead() {
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongIM.OnReceiveUnreadCountChangedListener() {
            @Override
            public void onMessageIncreased(int i) {
                ((UnReadRadioButton) radioButtons[1]).setUnRead(i);
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM);
    }

    @OnClick(R.id.main_add_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.main_add_btn) {
            Intent myTools = new Intent(this, MainToolsActivity.class);
            myTools.putExtra("barWidth", mainBar.getHeight());
            startActivityForResult(myTools, 112);
            mainAddBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 112:
                if (resultCode == RESULT_OK) {
                    mainAddBtn.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
