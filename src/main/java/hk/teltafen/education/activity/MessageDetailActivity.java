/*
 * Shows one message passed in under EXTRA_DETAIL and, for two sub-categories, offers a button that
 * opens a related screen. onCreate reads the Serializable Message, fills time, content and sender,
 * and shows tv_message_scan only for "confirm" or "attendance". onClick routes on the same
 * sub-category to ChildInfoActivity or AttendanceActivity, passing the student id and, for
 * attendance, also the class id.
 */
package hk.teltafen.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.Message;

import util.DateUtils;

public class MessageDetailActivity extends BaseTitleActivity {


    @BindView(R.id.tv_time_view)
    public TextView tvTimeView;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.tv_sender)
    public TextView tvSender;

    @BindView(R.id.tv_message_scan)
    public TextView tvMessageScan;
    /**
     * Key under which MessageListActivity puts the tapped Message.
     */
    public static final String EXTRA_DETAIL = "KEY_DETAIL";

    /**
     * Stays null when the extra is absent; the views are then left unfilled and the button keeps
     * its layout visibility.
     */
    public Message message;

    @OnClick({R.id.tv_message_scan})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_message_scan) {
            // Both branches also send 2 under "position"; any other sub-category does nothing on
            // click.
            if (message.getSubCategory().equals("confirm")) {
                Intent intent = new Intent(MessageDetailActivity.this, ChildInfoActivity.class);
                intent.putExtra("STD_ID", message.getParam().getStudentId());
                intent.putExtra("position", 2);
                startActivity(intent);
            } else if (message.getSubCategory().equals("attendance")) {
                //考勤信息
                Intent intent = new Intent(MessageDetailActivity.this, AttendanceActivity.class);
                intent.putExtra("STUDENT_ID", message.getParam().getStudentId());
                intent.putExtra("CLASS_ID", message.getParam().getClassesId());
                intent.putExtra("position", 2);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        setTitleText("通知");

        message = (Message) getIntent().getSerializableExtra(EXTRA_DETAIL);

        if (null != message) {

            tvTimeView.setText(DateUtils.formatDateTime(message.getCreateTime()));
            tvContent.setText(message.getContent());
            tvSender.setText(message.getSender());

            // Visibility is set in both branches, so the button appears only for the two
            // sub-categories onClick handles.
            if (message.getSubCategory().equals("confirm") || message.getSubCategory().equals("attendance")) {
                tvMessageScan.setVisibility(View.VISIBLE);
            } else {
                tvMessageScan.setVisibility(View.GONE);
            }
        }
    }
}
