/*
 * Scans a QR code either from a live ZXingView camera preview or from one image picked from the
 * gallery, and returns the decoded text. The camera starts in onResume, stops in onStop, and the
 * view is released in onDestroy. The album button first checks for a permission, reopens the
 * picker once it is granted, and hands the picked photo to the same view for decoding. A scan
 * result sets RESULT_OK with the text, posts it with the scan type on EventBus if the caller asked
 * for that, and finishes.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.EventBusModel;
import com.valnonix.chainge.android.photopicker.activity.BGAPhotoPickerActivity;

import app.util.AppUtils;
import picker.PhotoPickerIntentBuilder;
import scanner.ScanDelegate;
import strings.AppStringDecoder;
import org.greenrobot.eventbus.EventBus;
import app.util.JsonUtils;
import app.util.LogUtils;

public class ScanActivity
  extends FusionBaseActivity
  implements ScanDelegate
{
  private boolean postEvent;
  
  private int scanType;
  
  private RelativeLayout albumButton;
  
  private ZXingView zxingView;
  
  private LinearLayout backLayout;
  
  /**
   * A 200 ms buzz that confirms a successful scan.
   */
  private void vibrate()
  {
    ((Vibrator)getSystemService(Vibrator.class)).vibrate(200L);
  }
  
  private void openPhotoPicker(View paramView)
  {
    // Android 13 and later ask for a different permission string than older versions. Both use
    // request code 34, which onRequestPermissionsResult matches to retry this method.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    {
      if (!AppUtils.checkAndRequestPermission(this, 34, AppStringDecoder.decode(-144158304912589L))) {
        return;
      }
    }
    else if (!AppUtils.checkAndRequestPermission(this, 34, AppStringDecoder.decode(-144317218702541L))) {
      return;
    }
    // request code 666 delivers the picked image to onActivityResult
    Intent localIntent = new PhotoPickerIntentBuilder(this).cameraFileDir(null).maxChooseCount(1).selectedPhotos(null).pauseOnScroll(false).build();
    startActivityForResult(localIntent, 666);
  }
  
  @Override
  public void onCreate2(Bundle paramBundle)
  {
    dismissProgress();
    AppUtils.setStatusBarColor(this, R.color.scan_background, true);
    backLayout = ((LinearLayout)findViewById(R.id.imghhHomnnnmkobmkk));
    zxingView = ((ZXingView)findViewById(R.id.zbarSweep));
    albumButton = ((RelativeLayout)findViewById(R.id.rlAlabulosdkorrb));
    zxingView.setDelegate(this);
  }
  
  @Override
  public void onRestoreState(Bundle paramBundle)
  {
    // Both listeners use views found in onCreate2.
    backLayout.setOnClickListener(view -> onBackLayoutClick(view));
    albumButton.setOnClickListener(view -> openPhotoPicker(view));
  }
  
  @Override
  public void initData(Bundle paramBundle)
  {
    Bundle localBundle = getIntentBundle();
    if (localBundle != null)
    {
      this.scanType = localBundle.getInt(AppStringDecoder.decode(-143956441449677L));
      this.postEvent = localBundle.getBoolean(AppStringDecoder.decode(-143999391122637L));
    }
  }
  
  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Spotting restarts before the result checks, so the live scan resumes even when the picker
    // was cancelled.
    zxingView.startSpotAndShowRect();
    // -1 is RESULT_OK; anything else, or another request code, decodes nothing.
    if ((paramInt2 != -1) || (paramInt1 != 666)) {
      return;
    }
    // maxChooseCount(1) in openPhotoPicker means the first entry is the only selection.
    String photoPath = BGAPhotoPickerActivity.getSelectedPhotos(paramIntent).get(0);
    zxingView.decodeQRCode(photoPath);
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_scan);
  }
  
  @Override
  protected void onDestroy()
  {
    zxingView.onDestroy();
    super.onDestroy();
  }
  
  @Override
  public void onCameraStatusChanged(boolean paramBoolean) {}
  
  @Override
  public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
    // A grant result of 0 is PERMISSION_GRANTED, so any non-zero entry means a denial and only a
    // toast is shown.
    if (!AppUtils.isAllZero(paramArrayOfInt))
    {
      showToastById(R.string.toast_not_permission);
      return;
    }
    // Reopens the picker, which checks the permission again before building the intent.
    if (paramInt == 34) {
      openPhotoPicker(albumButton);
    }
  }
  
  @Override
  public void onScanFailed()
  {
    showToastById(R.string.qrCodeOpenError);
  }
  
  @Override
  public void onScanResult(String paramString)
  {
    LogUtils.log(AppStringDecoder.decode(-144063815632077L) + paramString);
    vibrate();
    // The EventBus post happens only for callers that set the flag. The activity result below is
    // set for every scan.
    if (this.postEvent)
    {
      EventBusModel localEventBusModel = new EventBusModel();
      localEventBusModel.setScanType(this.scanType);
      localEventBusModel.setScanResult(paramString);
      EventBus.getDefault().post(localEventBusModel);
    }
    Intent localIntent = new Intent();
    // The decoded text goes back in the result intent, then the activity finishes.
    localIntent.putExtra(AppStringDecoder.decode(-144106765305037L), paramString);
    setResult(RESULT_OK, localIntent);
    finish();
  }
  
  @Override
  protected void onResume()
  {
    // Opens the camera and resumes spotting each time the activity returns to the foreground.
    zxingView.startCamera();
    zxingView.startSpotAndShowRect();
    super.onResume();
  }
  
  @Override
  protected void onStart()
  {
    super.onStart();
  }
  
  @Override
  protected void onStop()
  {
    // Releases the camera whenever the activity is no longer visible. onResume opens it again.
    zxingView.stopCamera();
    super.onStop();
  }
  
  private void onBackLayoutClick(View paramView)
  {
    finish();
  }
}
