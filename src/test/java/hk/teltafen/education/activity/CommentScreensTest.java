package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import account.AccountManager;
import hk.teltafen.education.WithServer;

public class CommentScreensTest extends WithServer {

    @After
    public void clearGallery() {
        PictureSelector.GALLERY.clear();
        AccountManager.getInstance().setToken("");
        AccountManager.getInstance().setCommentDraft("");
    }

    /** Lets the stand-in picker answer the request the screen made, as a user picking would. */
    static void pick(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).create().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static File picture(String name, String bytes) throws Exception {
        File file = new File(Files.createTempDirectory("gallery").toFile(), name);
        Files.write(file.toPath(), bytes.getBytes("UTF-8"));
        return file;
    }

    static InstitutionCommentsActivity editorWithPicture(String bytes) throws Exception {
        PictureSelector.GALLERY.add(picture("a.png", bytes).getPath());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InstitutionCommentsActivity activity = Robolectric.setupActivity(InstitutionCommentsActivity.class);
        activity.addMediaButton.performClick();
        pick(activity);
        return activity;
    }

    @Test
    public void writingACommentUploadsItsPicturesAndReturnsTextAndUrls() throws Exception {
        AccountManager.getInstance().setToken(server.getStore().issueToken(1));
        InstitutionCommentsActivity activity = editorWithPicture("PNGDATA");
        assertEquals(1, activity.selectedMedia.size());
        assertEquals(View.VISIBLE, activity.mediaRecycler.getVisibility());
        assertEquals(View.GONE, activity.addMediaButton.getVisibility());

        activity.contentEdit.setText("  老师很耐心  ");
        activity.submitButton.performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("老师很耐心", result.getStringExtra(InstitutionCommentsActivity.COMMENTS_CONTENT_KEY));
        String url = result.getStringExtra(InstitutionCommentsActivity.UPLOAD_URL_KEY);
        assertTrue(url.startsWith(server.baseUrl() + "files/"));
        assertEquals("PNGDATA", new String(server.getStore().file(url.substring(url.lastIndexOf('/') + 1)).bytes, "UTF-8"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndATextOnlyOneReturnsAtOnce() {
        InstitutionCommentsActivity activity = Robolectric.setupActivity(InstitutionCommentsActivity.class);
        activity.contentEdit.setText("   ");
        activity.submitButton.performClick();
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.contentEdit.setText("很好");
        activity.submitButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra(InstitutionCommentsActivity.UPLOAD_URL_KEY));
    }

    @Test
    public void withoutStoragePermissionNoPickerOpens() {
        InstitutionCommentsActivity activity = Robolectric.setupActivity(InstitutionCommentsActivity.class);
        activity.addMediaButton.performClick();
        assertEquals("拒绝", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void uploadRefusedOrUnreachableShowsTheHintAndStays() throws Exception {
        InstitutionCommentsActivity activity = editorWithPicture("X");
        activity.contentEdit.setText("很好");
        activity.submitButton.performClick();
        waitFor(() -> activity.progressDialog == null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        serverDown();
        activity.submitButton.performClick();
        waitFor(() -> activity.progressDialog == null);
        assertEquals(activity.getString(2131689641), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
