/*
 * Shows one party branch's details and its member list, using only data passed in the launching
 * intent. onCreate reads the branch bean, the member list and the address extras, then fills the
 * header text views and a RecyclerView driven by the inner MemberAdapter. Each part is filled only
 * when its extra is present. The back arrow closes the screen.
 */
package hk.teltafen.education.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.teltafen.education.R;
import hk.teltafen.education.http.bean.BranchUser;
import hk.teltafen.education.http.bean.PartyBranchBean;
import hk.teltafen.education.widget.CommonRecyclerViewAdapter;
import hk.teltafen.education.widget.CommonRecyclerViewHolder;

import java.util.List;

import util.DateUtils;

public class PartyBranchActivity extends BaseActivity {

    public static final String TAG = "PartyBranchActivity";
    @BindView(R.id.iv_back_left)
    public ImageView ivBackLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.party_detail_name_tv)
    public TextView partyDetailNameTv;
    @BindView(R.id.party_detail_address_tv)
    public TextView partyDetailAddressTv;
    @BindView(R.id.party_detail_built_time_tv)
    public TextView partyDetailBuiltTimeTv;
    @BindView(R.id.party_detail_phone_tv)
    public TextView partyDetailPhoneTv;
    @BindView(R.id.party_detail_member_tv)
    public TextView partyDetailMemberTv;
    @BindView(R.id.party_detail_rv)
    public RecyclerView partyDetailRv;

    @BindView(R.id.tv_super_organ_name)
    public TextView tvSuperOrganName;


    public MemberAdapter memberAdapter;

    public PartyBranchBean partyBranch;
    public List<BranchUser> branchUsers;
    public String address;

    /**
     * Keys a caller uses to pass the branch bean, the Serializable member list and the address
     * string.
     */
    public static final String EXTRA_PARTY_BRANCH = "PARTY_BRANCH";
    public static final String EXTRA_PARTY_BRANCH_USER_LIST = "PARTY_BRANCH_USER_LIST";
    public static final String EXTRA_ADDRESS = "ADDRESS";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_branch_activity);
        initViews();
        ButterKnife.bind(this);
        if (getIntent() != null) {
            partyBranch = (PartyBranchBean) getIntent().getSerializableExtra(EXTRA_PARTY_BRANCH);
            // The cast is unchecked; each element is cast to BranchUser only when MemberAdapter
            // binds it.
            branchUsers = (List<BranchUser>) getIntent().getSerializableExtra(EXTRA_PARTY_BRANCH_USER_LIST);
            address = getIntent().getStringExtra(EXTRA_ADDRESS);
            if (partyBranch != null) {
                tvSuperOrganName.setText("上级党组织名称：" + partyBranch.getParentOrganizationName());
                // DateUtils formats the establish time with a year-month-day pattern in Chinese
                // units.
                partyDetailBuiltTimeTv.setText("成立时间：" + DateUtils.format(partyBranch.getEstablishTime(), "yyyy年MM月dd日"));
                partyDetailPhoneTv.setText("联系电话：" + partyBranch.getTel());
                partyDetailNameTv.setText(partyBranch.getName());
            }
            if (branchUsers != null) {
                // The header count is the list size; for example, 12 members give 党支部组织成员(12名).
                partyDetailMemberTv.setText("党支部组织成员(" + branchUsers.size() + "名)");
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                partyDetailRv.setLayoutManager(layoutManager);
                memberAdapter = new MemberAdapter(this);
                memberAdapter.setData(branchUsers);
                partyDetailRv.setAdapter(memberAdapter);
                memberAdapter.notifyDataSetChanged();
            }
            // A missing address leaves the address view as the layout defines it.
            if (address != null) {
                partyDetailAddressTv.setText("联系地址：" + address);

            }
        }
    }
    @Override
    public void initViews() {
        super.initViews();
    }

    @OnClick(R.id.iv_back_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Inner adapter that draws each BranchUser as one party_member_item row showing the name and
     * the position name.
     */
    public class MemberAdapter extends CommonRecyclerViewAdapter<BranchUser> {
        public MemberAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId(int i) {
            return R.layout.party_member_item;
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder holder, BranchUser user, int position) {
            TextView partyMemberTv = (TextView) holder.getHolder().getView(R.id.party_member_tv);
            TextView partyGroupTv = (TextView) holder.getHolder().getView(R.id.party_group_tv);
            partyMemberTv.setText(user.getName());
            partyGroupTv.setText(user.getPositionName());
        }
    }
}
