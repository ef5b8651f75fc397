/*
 * Shows the installed version and lets the user check for updates: a button click shows a progress
 * HUD, creates a fresh UpdateManager and passes the HUD to checkUpate. The public permission
 * methods carry that flow on, calling showDownloadDialog once both storage permissions are granted
 * and installApk when the unknown-sources settings screen returns. They all use manager, which
 * only that click assigns, so they depend on a check having been started first.
 */
package com.melriza.hdgjj.ui.more;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseActivity;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.common.Util.ClickEffect;
import com.melriza.hdgjj.common.Util.KActivityStack;
import com.melriza.hdgjj.common.Util.ToastUtil;
import com.melriza.hdgjj.common.Util.UpdateManager;
import com.melriza.hdgjj.view.ProgressHUD;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class VersionActivity extends BaseActivity {
	public static final String TAG = "VersionActivity";
	private UpdateManager manager;
	// 申请权限返回码
	private final int REQUEST_CODE_ADDRESS = 101;
	private final int REQUEST_CODE_UNKNOWN_APP = 102;

	@ViewInject(R.id.version)
	private TextView version;
	@ViewInject(R.id.btn_update)
	private Button btn_update;
	@ViewInject(R.id.relative_banbenxinxi)
	private RelativeLayout relative_banbenxinxi;
	@ViewInject(R.id.banben_info)
	private TextView banben_info;
	
	@Override
	protected void initParams() {
		showBackwardView(true);
		showForwardView(true);
		setTitle("版本信息");
		version.setText("当前版本V" + BaseApp.getInstance().getCurrenVersion());
		banben_info.setText(BaseApp.getInstance().getCurrenVersion());
		ClickEffect.setButtonStateChangeListener(relative_banbenxinxi);
		btn_update.setOnClickListener(view -> {
            mprogressHUD = ProgressHUD.show(VersionActivity.this,
                    "检查更新中...", true, false, null);
            manager = new UpdateManager(VersionActivity.this);
            manager.checkUpate(mprogressHUD);
        });
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_version;
	}

	@Override
	protected void findView() {
		// Binds the @ViewInject fields; initParams reads them, so it must run after this.
		ViewUtils.inject(this);
	}
	
	/**
	 * 检查存储读写权限
	 */
	public void checkPermissioin() {
		//判断当前Activity是否已经获得了该权限
		int read = ContextCompat.checkSelfPermission(VersionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
		int write = ContextCompat.checkSelfPermission(VersionActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		
		// Both read and write must be granted; if either is missing, the permissions are requested
		// under REQUEST_CODE_ADDRESS and the answer arrives in onRequestPermissionsResult.
		if(read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED) {
			//如果到这里了，说明权限以及允许开启了，才可以进行下一步的操作
			manager.showDownloadDialog();
		}else {
			//没有授权，编写申请权限代码
			ActivityCompat.requestPermissions(VersionActivity.this, WRITE_READ_EXTERNAL_PERMISSION,REQUEST_CODE_ADDRESS);
		}
	}
	
	/**
	 * 申请权限结果返回处理方法
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
		if (requestCode == REQUEST_CODE_ADDRESS) {
			// Needs at least two results with the first two granted; results follow the order of
			// WRITE_READ_EXTERNAL_PERMISSION, and a shorter array counts as a denial.
			if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				//如果到这里了，说明权限以及允许开启了，才可以进行下一步的操作
				manager.showDownloadDialog();
			} else {
				// 用户权限拒绝之后，返回应用提示
				ToastUtil.showText(VersionActivity.this, "相关权限已禁用，请授权后更新使用，谢谢！");
				// On denial during a forced update the whole app is exited; otherwise the user
				// stays on this screen.
				if (manager.isUpdateforce()) {
					//强制更新时退出应用
					KActivityStack.getInstance().appExit(this);
				}
			}
		}
		
		
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	/**
	 * 获取对未知来源应用的安装权限
	 */
	public void getPermissionForInstall() {
		// The package: URI points the settings screen at this app's own entry.
		Uri packageUri = Uri.parse("package:"+ getPackageName());
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
		startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// installApk is called for any resultCode; other request codes get only the super call.
		case REQUEST_CODE_UNKNOWN_APP:
			//请求安装未知应用来源的权限
			manager.installApk();
			break;
		}
	}
}
