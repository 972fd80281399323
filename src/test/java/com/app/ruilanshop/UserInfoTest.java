/*
 * Robolectric tests of the user-info screen reached from the Mine tab. Each test signs in with a
 * mobile number of its own, so its server-side profile starts fresh and no other test's edits show
 * up. Edits go through InputInfoActivity, SexActivity and BirthdayActivity, and each is checked
 * twice: once on the screen and once through me(), which reads the server. The avatar tests play
 * the picker, the camera and the cropper by answering their result requests with intents, files
 * and a fake cursor. The click guards are reset around every test, and pause() moves the clock one
 * second so the next guarded tap is accepted.
 */
package com.app.ruilanshop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.ui.address.InputInfoActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.userinfo.BirthdayActivity;
import com.app.ruilanshop.ui.userinfo.SexActivity;
import com.app.ruilanshop.ui.userinfo.UserInfoActivity;
import com.app.ruilanshop.util.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.app.ruilanshop.CouponTest.open;
import static com.app.ruilanshop.CouponTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    /** Before and after: the guards' statics outlive a test, Robolectric's clock does not. */
    @Before
    @After
    public void clickGuards() {
        AppRun.resetClickGuards();
    }

    /** J18: Mine → user info; nickname, sex and birthday each saved with updateUserData and shown back. */
    @Test
    public void editNicknameSexBirthday() {
        // Number 13700001801 gives the default nickname 用户1801, shown before any edit.
        UserInfoActivity info = openUserInfo("13700001801");
        assertEquals("用户1801", text(info, R.id.tv_nicheng));
        // A user without a sex shows the prompt text.
        assertEquals("请设置性别", text(info, R.id.tv_sex));

        info.findViewById(R.id.nichenglayout).performClick();
        InputInfoActivity input = open(info, InputInfoActivity.class);
        // The field starts empty, and the current nickname is only its hint.
        assertEquals("用户1801", ((EditText) input.findViewById(R.id.tv_input_info)).getHint().toString());
        save(input, "小兰");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小兰", text(info, R.id.tv_nicheng));

        // Moves past the click guard's window; without it the next tap would be ignored.
        pause();
        info.findViewById(R.id.xingbielayout).performClick();
        SexActivity sex = open(info, SexActivity.class);
        // Female is stored on the server as sex 2, as checked at the end.
        sex.findViewById(R.id.nvlayout).performClick();
        sex.findViewById(R.id.tv_sava).performClick();
        assertTrue(AppRun.idleUntil(sex::isFinishing));
        assertEquals("女", text(info, R.id.tv_sex));

        pause();
        info.findViewById(R.id.shengrilayout).performClick();
        BirthdayActivity birthday = open(info, BirthdayActivity.class);
        // The eight digits fill year 1990, month 05 and day 07, which are sent and shown as
        // 1990-05-07.
        typeBirthday(birthday, "19900507");
        birthday.findViewById(R.id.tv_sava).performClick();
        assertTrue(AppRun.idleUntil(birthday::isFinishing));
        assertEquals("1990-05-07", text(info, R.id.tv_shengri));

        // The values are read back from the server, not from the screen, so the test proves each
        // edit was saved.
        UserDto saved = me();
        assertEquals("小兰", saved.getNickname());
        assertEquals(2, saved.getSex());
        assertEquals("1990-05-07", saved.getBirthday());
    }

    /** Name and contact phone: empty input → 请输入…; typed → saved and shown, later edits keep the earlier ones. */
    @Test
    public void nameAndPhone() {
        UserInfoActivity info = openUserInfo("13700001802");
        info.findViewById(R.id.lianxifangshilayout).performClick();
        InputInfoActivity input = open(info, InputInfoActivity.class);
        // Saving with the field empty only toasts; the input screen stays open for the next try.
        input.findViewById(R.id.tv_sava).performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        save(input, "13712345678");
        assertEquals("13712345678", text(info, R.id.tv_phone));

        pause();
        info.findViewById(R.id.namelayout).performClick();
        InputInfoActivity name = open(info, InputInfoActivity.class);
        name.findViewById(R.id.tv_sava).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // The name is saved after the phone, and the check below shows the phone survived that
        // second save.
        save(name, "王兰");
        assertEquals("王兰", text(info, R.id.tv_name));

        UserDto saved = me();
        assertEquals("王兰", saved.getName());
        assertEquals("13712345678", saved.getPhone());
    }

    /** Birthday with a box left empty: its part's toast, nothing sent; refused by the server: 设置失败, the screen stays. */
    @Test
    public void birthdayChecks() {
        UserInfoActivity info = openUserInfo("13700001803");
        info.findViewById(R.id.shengrilayout).performClick();
        BirthdayActivity birthday = open(info, BirthdayActivity.class);
        // A space leaves the fourth year box empty, so the year is incomplete.
        typeBirthday(birthday, "199 0507");
        birthday.findViewById(R.id.tv_sava).performClick();
        assertEquals("请输入完整的年份", ShadowToast.getTextOfLatestToast());
        // Here the second month box is empty.
        typeBirthday(birthday, "19900 07");
        birthday.findViewById(R.id.tv_sava).performClick();
        assertEquals("请输入完整的月份", ShadowToast.getTextOfLatestToast());
        // Here the last day box is empty.
        typeBirthday(birthday, "1990050 ");
        birthday.findViewById(R.id.tv_sava).performClick();
        assertEquals("请输入完整的日期", ShadowToast.getTextOfLatestToast());
        typeBirthday(birthday, "20991231");   // the server refuses a day after today
        birthday.findViewById(R.id.tv_sava).performClick();
        assertTrue(AppRun.idleUntil(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast())));
        // A refused save keeps the birthday screen open, so the user can correct the date.
        assertTrue(!birthday.isFinishing());
        // The fresh user's birthday stays an empty string on the server.
        assertEquals("", me().getBirthday());
    }

    /** J18 avatar: 相册 → the picked picture cropped → uploadAvatar; the new picture URL is shown and stored; a failed upload toasts. */
    @Test
    public void avatarFromAlbum() throws IOException {
        UserInfoActivity info = openUserInfo("13700001804");
        // The album path is granted storage up front, so no permission request gets in its way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent lost = pickAndCrop(info);   // the cropper wrote nothing: the upload fails
        shadowOf(info).receiveResult(lost, Activity.RESULT_OK, new Intent());
        assertTrue(AppRun.idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast())));

        Intent crop = pickAndCrop(info);
        // The crop request's output Uri gives the file the cropper would write.
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) {   // the cropper writes its picture there
            // A few bytes are enough to make the cropped file exist and be non-empty for the
            // upload.
            f.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);   // no data back, only the file
        assertTrue(AppRun.idleUntil(UserInfoTest::avatarShown));
    }

    /** J18 avatar: 拍照 → the camera's photo (its MediaStore entry) cropped → uploadAvatar. */
    @Test
    public void avatarFromCamera() throws IOException {
        UserInfoActivity info = openUserInfo("13700001805");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The avatar button opens a popup with the camera and album choices.
        info.findViewById(R.id.img_tx_update).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is given a MediaStore entry to write to, not a file path.
        Uri entry = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(photo)) {   // the camera writes the photo, MediaStore knows its file
            f.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The app resolves the entry to a file through a DATA query, so the fake cursor maps this
        // Uri to the photo's path.
        org.robolectric.fakes.RoboCursor c = new org.robolectric.fakes.RoboCursor();
        c.setColumnNames(java.util.Collections.singletonList(MediaStore.Images.ImageColumns.DATA));
        c.setResults(new Object[][]{{photo.getAbsolutePath()}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(entry, c);
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // The crop after the camera works on the content Uri of the photo's entry.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("content", crop.getData().getScheme());
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream f = new FileOutputStream(out)) {
            f.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue(AppRun.idleUntil(UserInfoTest::avatarShown));
    }

    // ---------------------------------------------------------------- helpers

    private static UserInfoActivity openUserInfo(String mobile) {
        // The nickname, the upload and the checks in me() all belong to this signed-in user.
        AppRun.signIn(mobile);
        MainActivity main = AppRun.home();
        CouponTest.mineTab(main);
        // substring(7) keeps the last four digits, so 13700001801 gives 用户1801.
        String nick = "用户" + mobile.substring(7);
        // Waits until the Mine tab shows this user's data, so the user-info screen opens on loaded
        // values.
        assertTrue(AppRun.idleUntil(() -> nick.equals(text(main, R.id.tv_name))));
        main.findViewById(R.id.tv_fw_d).performClick();
        UserInfoActivity info = open(main, UserInfoActivity.class);
        // Lets the guard window pass, so the first tap inside the test counts.
        pause();
        return info;
    }

    /** The avatar popup's 相册, the picker's answer (a content Uri) handed back; returns the crop request (1:1 into a file). */
    private static Intent pickAndCrop(UserInfoActivity info) {
        // The picture button opens a popup, and the latest popup window is that one.
        info.findViewById(R.id.img_tx_update).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker's answer is a content Uri; the crop request that follows must work on the
        // same Uri.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/42")));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals("content://media/external/images/media/42", crop.intent.getData().toString());
        // aspectX 1 is the width part of the square crop.
        assertEquals(1, crop.intent.getIntExtra("aspectX", 0));
        assertFalse(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().contains(":"));   // shared storage refuses ':'
        return crop.intent;
    }

    /** Types into InputInfoActivity and saves; it closes once the server answers. */
    static void save(InputInfoActivity input, String value) {
        ((EditText) input.findViewById(R.id.tv_input_info)).setText(value);
        // The save is asynchronous; the screen closes only after the server accepts the value.
        input.findViewById(R.id.tv_sava).performClick();
        assertTrue(AppRun.idleUntil(input::isFinishing));
    }

    /** One digit a box; a space leaves its box empty. */
    private static void typeBirthday(BirthdayActivity b, String digits) {
        // The eight boxes in order: four for the year, two for the month, two for the day. The
        // digits string must be at least eight characters long, and trim turns a space into an
        // empty box.
        int[] boxes = {R.id.et_nian_a, R.id.et_nian_b, R.id.et_nian_c, R.id.et_nian_d, R.id.et_yue_a, R.id.et_yue_b, R.id.et_ri_a, R.id.et_ri_b};
        for (int i = 0; i < boxes.length; i++) {
            ((TextView) b.findViewById(boxes[i])).setText(digits.substring(i, i + 1).trim());
        }
    }

    private static void pause() {
        // One second is longer than the 500 ms double-click window of the click guards.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The picture URL the server now holds for the user is the one shown (stored for the app). */
    private static boolean avatarShown() {
        String shown = AccountHelper.getInstance().getData(AccountHelper.headurl);
        // Nothing may be stored before the first upload, hence the null check; the URL must be an
        // uploaded file and the same one the server holds.
        return shown != null && shown.contains("/upload/") && shown.equals(me().getHeadPic());
    }

    /** What the server now holds for the signed-in user. */
    static UserDto me() {
        // blockingFirst waits for the first response of the request, and getData takes the user
        // out of the response's wrapper.
        return ApiCreator.getInstance().getPlatformService().getUserData().blockingFirst().getData();
    }
}
