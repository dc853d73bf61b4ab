/*
 * Robolectric tests for the comment editor, an institution's comment list, the comment detail with
 * its replies and nickname dialog, and the full-screen picture preview, run against the server
 * WithServer provides. Tests sign in themselves through issueToken and AccountManager. The @After
 * method clears the token, draft, user info and picture gallery, so each test starts signed out
 * with nothing to pick. Picking goes through PictureSelector.GALLERY and pick, which builds the
 * picker from the started request and hands its result back to the screen.
 */
package hk.teltafen.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
        // uploadRefusedOrUnreachableShowsTheHintAndStays sets no token and relies on this reset
        // for its login refusal.
        PictureSelector.GALLERY.clear();
        AccountManager.getInstance().setToken("");
        AccountManager.getInstance().setCommentDraft("");
        AccountManager.getInstance().setUserInfo(null);
    }

    /** Lets the stand-in picker answer the request the screen made, as a user picking would. */
    static void pick(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Only create() runs, and the result code and intent are read right after it, so the
        // picker has set them by then. receiveResult passes them to the screen's onActivityResult.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).create().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static File picture(String name, String bytes) throws Exception {
        // Each call makes a fresh temporary directory holding one file, with the given text as
        // UTF-8 bytes under the given name.
        File file = new File(Files.createTempDirectory("gallery").toFile(), name);
        Files.write(file.toPath(), bytes.getBytes("UTF-8"));
        return file;
    }

    static InstitutionCommentsActivity editorWithPicture(String bytes) throws Exception {
        PictureSelector.GALLERY.add(picture("a.png", bytes).getPath());
        // Without this grant the add button only toasts a refusal and starts no picker, as
        // withoutStoragePermissionNoPickerOpens shows.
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
        // One picture picked: it is listed, the media list shows and the add button hides.
        assertEquals(1, activity.selectedMedia.size());
        assertEquals(View.VISIBLE, activity.mediaRecycler.getVisibility());
        assertEquals(View.GONE, activity.addMediaButton.getVisibility());

        // The spaces around the text are trimmed from the returned content.
        activity.contentEdit.setText("  老师很耐心  ");
        activity.submitButton.performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("老师很耐心", result.getStringExtra(InstitutionCommentsActivity.COMMENTS_CONTENT_KEY));
        String url = result.getStringExtra(InstitutionCommentsActivity.UPLOAD_URL_KEY);
        // The upload URL points under the server's files path. Its last segment names the stored
        // file, whose bytes must match the picked "PNGDATA".
        assertTrue(url.startsWith(server.baseUrl() + "files/"));
        assertEquals("PNGDATA", new String(server.getStore().file(url.substring(url.lastIndexOf('/') + 1)).bytes, "UTF-8"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndATextOnlyOneReturnsAtOnce() {
        InstitutionCommentsActivity activity = Robolectric.setupActivity(InstitutionCommentsActivity.class);
        activity.contentEdit.setText("   ");
        // Text of only spaces counts as empty: a toast shows and the editor stays open.
        activity.submitButton.performClick();
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.contentEdit.setText("很好");
        activity.submitButton.performClick();
        // With no pictures the editor finishes during the click, without an upload, and returns an
        // empty UPLOAD_URL.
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
        // No token is set, so the upload is refused with the login toast. progressDialog back at
        // null marks the attempt as done, and the editor stays open.
        InstitutionCommentsActivity activity = editorWithPicture("X");
        activity.contentEdit.setText("很好");
        activity.submitButton.performClick();
        waitFor(() -> activity.progressDialog == null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With the server down the same submit toasts the activity's network-error string instead,
        // and again does not finish.
        serverDown();
        activity.submitButton.performClick();
        waitFor(() -> activity.progressDialog == null);
        assertEquals(activity.getString(2131689641), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    // ---- comment list, comment detail, picture preview ----

    static void signIn(int user, String name) {
        // Issues a token for the user id and stores a UserInfo with the given name. An empty name
        // leads to the nickname dialog in the last test.
        AccountManager.getInstance().setToken(server.getStore().issueToken(user));
        hk.teltafen.education.http.bean.UserInfo info = new hk.teltafen.education.http.bean.UserInfo();
        info.setName(name);
        AccountManager.getInstance().setUserInfo(info);
    }

    @Test
    public void anInstitutionsCommentsPageLikeAndOpen() throws Exception {
        signIn(1, "小明妈妈");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsListActivity.class).putExtra("STB_ID", 1);
        CommentsListActivity activity = Robolectric.buildActivity(CommentsListActivity.class, intent).setup().get();
        // 25 comments, newest first: 20 on the first page with c25 at the top, then 5 more. So
        // rows 0, 1, 2 are c25, c24, c23.
        waitFor(() -> activity.adapter.getItemCount() == 20);
        assertEquals("评价(25)", activity.titleTextView.getText().toString());
        assertEquals("c25", activity.adapter.getData().get(0).id);
        assertTrue(activity.refreshLayout.autoLoadMore());
        waitFor(() -> activity.adapter.getItemCount() == 25);

        CourseScreensTest.tapRow(activity.recyclerView, 2); // c23: nobody has liked it
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c23", detail.getStringExtra(CommentsDetailActivity.EXTRA_COMMENT_ID));
        // Institution comments open the detail with type 1.
        assertEquals(1, detail.getIntExtra(CommentsDetailActivity.EXTRA_TYPE, 0));

        android.widget.TextView like = activity.recyclerView.getChildAt(2).findViewById(hk.teltafen.education.R.id.tv_comment_like);
        // One like takes c23 from 0 to 1; a second is refused by toast and leaves 1.
        like.performClick();
        waitFor(() -> "1".equals(like.getText().toString()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        like.performClick();
        waitFor(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", like.getText().toString());
    }

    @Test
    public void withoutAnInstitutionTheCommentListIsEmpty() {
        CommentsListActivity activity = Robolectric.setupActivity(CommentsListActivity.class);
        // No STB_ID: the empty layout shows at once and the content layout is hidden.
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(View.GONE, activity.contentLayout.getVisibility());
    }

    static CommentsDetailActivity detail(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsDetailActivity.class)
                .putExtra(CommentsDetailActivity.EXTRA_COMMENT_ID, id).putExtra(CommentsDetailActivity.EXTRA_TYPE, 1);
        CommentsDetailActivity activity = Robolectric.buildActivity(CommentsDetailActivity.class, intent).setup().get();
        // The comment field is set once the detail's answer arrives, and callers read the screen
        // only after that.
        waitFor(() -> activity.comment != null);
        return activity;
    }

    @Test
    public void aCommentShowsItsReplyAndRepliesAndReturnsTheNumberPosted() throws Exception {
        signIn(1, "小明妈妈");
        CommentsDetailActivity activity = detail("c25");
        // c25 carries an institution reply and pictures, so both sections show. The header count
        // equals the replies in the adapter.
        assertEquals(View.VISIBLE, activity.rlInstReply.getVisibility());
        assertEquals("启明星教育（武侯校区）", activity.tvInstName.getText().toString());
        assertEquals(View.VISIBLE, activity.rlImageLayout.getVisibility());
        int before = activity.adapter.getItemCount();
        assertEquals("评论(" + before + ")", activity.commentCount.getText().toString());

        activity.tvGoComments.performClick();
        // Runs what the tap posted to the main looper before the dialog's fields are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.commentDialog.contentEdit.setText("我也觉得不错");
        activity.commentDialog.sendButton.performClick();
        // The posted reply is appended, so it lands at index before.
        waitFor(() -> activity.adapter.getItemCount() == before + 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我也觉得不错", activity.adapter.getData().get(before).getContent());

        // Leaving returns EXTRA_REPLY_NUM, the number of replies posted on this visit, here one.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra(CommentsDetailActivity.EXTRA_REPLY_NUM, 0));
    }

    @Test
    public void tappingAReplyAnswersItsAuthor() throws Exception {
        signIn(1, "小明妈妈");
        CommentsDetailActivity activity = detail("c25");
        int before = activity.adapter.getItemCount();
        // Tapping reply row 0 aims the next reply at that reply's author, which shows in the
        // dialog hint.
        CourseScreensTest.tapRow(activity.commentsRecyclerView, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("回复 乐乐爸爸", activity.commentDialog.hint);
        activity.commentDialog.contentEdit.setText("谢谢");
        activity.commentDialog.sendButton.performClick();
        waitFor(() -> activity.adapter.getItemCount() == before + 1);
        // A 4000-pixel layout makes the new row a child of the list. The test then reads the child
        // at index before as that row.
        HelpScreensTest.layOut(activity.commentsRecyclerView, 4000);
        android.widget.TextView name = activity.commentsRecyclerView.getChildAt(before).findViewById(hk.teltafen.education.R.id.tv_reply_name);
        assertEquals("小明妈妈 回复 乐乐爸爸", name.getText().toString());
    }

    @Test
    public void aCommentsPicturesOpenFullScreenAndATapClosesThem() throws Exception {
        signIn(1, "小明妈妈");
        CommentsDetailActivity activity = detail("c20");
        // c20 has no institution reply and two pictures.
        assertEquals(View.GONE, activity.rlInstReply.getVisibility());
        assertEquals(2, activity.pictureAdapter.getItemCount());
        CourseScreensTest.tapRow(activity.imageRecycler, 1);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("CURRENT_POSITION", 0));
        // The preview gets the tapped index and the URL list. The second URL ends with the
        // server's logo file.
        assertTrue(preview.getStringArrayListExtra("IMAGE_URL_LIST").get(1).endsWith("files/logo.png"));

        PreviewImageActivity pictures = Robolectric.buildActivity(PreviewImageActivity.class, preview).setup().get();
        assertEquals(1, pictures.viewPager.getCurrentItem());
        assertEquals(2, pictures.viewPager.getAdapter().getCount());
        // Laying out the pager lets it build its pages, so findViewById finds the image. Tapping
        // that image closes the preview.
        HelpScreensTest.layOut(pictures.viewPager, 800);
        pictures.viewPager.findViewById(hk.teltafen.education.R.id.preview_image).performClick();
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void withoutANicknameReplyingAsksForOneAndATakenOneIsShownAsAnError() throws Exception {
        signIn(1, "");
        CommentsDetailActivity activity = detail("c23");
        activity.tvGoComments.performClick();
        // With an empty name, tapping reply shows the nickname dialog instead of the comment
        // dialog. The check needs no looper idle.
        assertNotNull(activity.nicknameDialog);
        android.widget.EditText name = activity.nicknameDialog.findViewById(hk.teltafen.education.R.id.tv_nickname);
        name.setText("乐乐爸爸");
        activity.nicknameDialog.findViewById(hk.teltafen.education.R.id.rl_confirm).performClick();
        // A name already used by a reply author is refused: the error text fills and the dialog
        // stays open.
        waitFor(() -> activity.nicknameErrorView.getText().length() > 0);
        assertEquals("*该昵称已被使用", activity.nicknameErrorView.getText().toString());

        name.setText("小明的妈妈");
        activity.nicknameDialog.findViewById(hk.teltafen.education.R.id.rl_confirm).performClick();
        // A free name is saved into UserInfo, confirmed by toast, and the dialog closes.
        waitFor(() -> "小明的妈妈".equals(AccountManager.getInstance().getUserInfo().getName()));
        assertEquals("昵称设置成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.nicknameDialog.isShowing());
    }
}
