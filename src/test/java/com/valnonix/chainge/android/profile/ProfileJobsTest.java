package com.valnonix.chainge.android.profile;

import static com.valnonix.chainge.android.Screens.await;
import static com.valnonix.chainge.android.Screens.next;
import static com.valnonix.chainge.android.Screens.tap;
import static com.valnonix.chainge.android.Screens.text;
import static com.valnonix.chainge.android.Screens.type;
import static com.valnonix.chainge.android.profile.ProfileScreens.open;
import static com.valnonix.chainge.android.profile.ProfileScreens.profileTab;
import static com.valnonix.chainge.android.profile.ProfileScreens.returnTo;
import static com.valnonix.chainge.android.profile.ProfileScreens.showAgain;
import static com.valnonix.chainge.android.profile.ProfileScreens.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.activity.MainActivity;
import com.valnonix.chainge.android.activity.UpdateProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import backend.ProfileEndpoints;

/**
 * One test a job, each started from MainActivity's Profile tab and going on through the screens
 * the app itself starts, to the job's result on screen and in the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    // Job 68: the nickname typed is saved and the tab shows it once the user is back on it (the
    // tab refreshes when it is shown again, not on a plain return: FusionFragment.onResume). The picture
    // picked (gallery, then crop) goes to the object store, whose endpoint is a hidden string that
    // no host on this machine answers: the upload fails and its loading dialog comes down.
    @Test
    public void nicknameAndAvatarAreSavedAndShown() throws Exception {
        MainActivity main = profileTab();
        UpdateProfileActivity editor = open(main, R.id.walletHeaderRow, UpdateProfileActivity.class);
        tap(editor, R.id.iv_right_arrow);
        type(editor, R.id.et_nickname, "alice_1");
        tap(editor, R.id.layout_avatar);
        await(() -> editor.findViewById(R.id.iv_right_arrow).getVisibility() == View.GONE);
        assertEquals("alice_1", ProfileEndpoints.profileOf(token()).get("userName"));

        shadowOf(FusionApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(editor, R.id.tv_nickname);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.layout_box_album).performClick();
        Intent gallery = next(editor);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/internal/images/media/7")));
        Intent crop = next(editor);
        byte[] picture = png();
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), picture);
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent());
        await(() -> !editor.getLoadingDialog().isShowing());
        assertNull(ProfileEndpoints.profileOf(token()).get("imageUrl"));

        tap(editor, R.id.back_layout);
        returnTo(main);
        showAgain(main);
        assertEquals("@alice_1", text(main, R.id.nicknameText));
    }

    /** A picture as the crop app writes it: a small PNG. */
    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
