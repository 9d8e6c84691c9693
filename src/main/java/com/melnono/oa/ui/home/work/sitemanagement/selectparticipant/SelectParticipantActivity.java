/*
 * Walks the organisation tree so the user can tick participants for a time range, then posts the
 * ticked list as an event bus message. nodePath acts as a stack: openNode pushes, back pops, and
 * loadCurrentNode redraws the breadcrumb and requests the top node's sub-nodes and staff, whose
 * reply getDataSuccess accepts only while that node is still on top. selected holds all tick
 * state; toggle and search picks change it and every bind reads it.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.DateTimeUtil;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ContactsBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ContactsNodeBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.IntentStaffsBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.SelectParticipantBean;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择参与人：按组织逐级查看人员并勾选，也可搜索；所选时段内已有日程的人员标出冲突，
 * 点冲突标记查看其日程。确定后以 "IntentSelectPrarticipant" 事件把所选人员交回预订页。
 * 入参：startTime、endTime、date（可无，默认当天）、IntentSelectPrarticipant（已选人员）
 */
public class SelectParticipantActivity extends BaseActivity<SelectParticipantContract.View, ContactPresenter>
        implements SelectParticipantContract.View {

    /**
     * Used both as the intent extra for people already chosen and as the event name for the
     * result, so caller and receiver must agree on this exact spelling.
     */
    public static final String EVENT_SELECT_PARTICIPANT = "IntentSelectPrarticipant";
    /**
     * Request code that ties the search screen's result to onActivityResult.
     */
    private static final int REQUEST_SEARCH = 101;
    /** 组织根节点 */
    private static final int ROOT_NODE = 0;

    private SelectParticipantViewHolder viewHolder;
    private ContactsAdapter adapter;

    /**
     * Passed unchanged to every contacts load and to the search and conflict screens, so all of
     * them judge conflicts for the same slot.
     */
    private String startTime;
    private String endTime;
    private String date;

    /** 已选人员 */
    private final List<SelectParticipantBean> selected = new ArrayList<>();
    /** 进入过的节点，最后一个是当前节点 */
    private final List<ContactsNodeBean> nodePath = new ArrayList<>();

    @Override
    protected ContactPresenter initPresenter() {
        return new ContactPresenter(this);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_select_participant;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setMidtText("选择参与人");
        headTitleBuilder.setRightText("确定");
        headTitleBuilder.getRightTextView().setVisibility(View.VISIBLE);
        headTitleBuilder.setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a copy, so later changes to selected cannot reach the receiver's list; the
                // screen then closes without setting an activity result.
                sendEventBusMsg(EVENT_SELECT_PARTICIPANT, new ArrayList<>(selected));
                finish();
            }
        });
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        viewHolder = new SelectParticipantViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        date = getIntent().getStringExtra("date");
        // A missing or empty date falls back to today from DateTimeUtil, so contact loads always
        // carry a date.
        if (date == null || date.length() == 0) {
            date = DateTimeUtil.getCurrentDate();
        }
        // People chosen earlier arrive wrapped in IntentStaffsBean under the same key as the
        // event; without the extra nothing starts ticked.
        IntentStaffsBean intentStaffsBean = (IntentStaffsBean) getIntent().getSerializableExtra(EVENT_SELECT_PARTICIPANT);
        if (intentStaffsBean != null && intentStaffsBean.selectStaffsBeans != null) {
            selected.addAll(intentStaffsBean.selectStaffsBeans);
        }

        adapter = new ContactsAdapter();
        viewHolder.rvContacts.setLayoutManager(new LinearLayoutManager(this));
        viewHolder.rvContacts.setAdapter(adapter);
        viewHolder.llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectParticipantActivity.this, SearchContactActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("date", date);
                startActivityForResult(intent, REQUEST_SEARCH);
            }
        });
        // The tree starts from a synthetic root with id 0; opening it is what triggers the first
        // load.
        ContactsNodeBean root = new ContactsNodeBean();
        root.id = ROOT_NODE;
        root.name = "组织架构";
        openNode(root);
        // Called after seeding so the count covers people passed in, e.g. three passed in shows 3
        // at once.
        showSelectedCount();
    }

    private void openNode(ContactsNodeBean node) {
        // Pushing before loading matters: loadCurrentNode fetches whatever node is last in
        // nodePath.
        nodePath.add(node);
        loadCurrentNode();
    }

    private void loadCurrentNode() {
        // Builds the breadcrumb from the whole path, e.g. the root then a department D gives the
        // root name > D.
        StringBuilder path = new StringBuilder();
        for (ContactsNodeBean node : nodePath) {
            if (path.length() > 0) {
                path.append(" > ");
            }
            path.append(node.name);
        }
        viewHolder.tvNodePath.setText(path.toString());
        // Always fetches the top of the stack; getDataSuccess compares its nodes_id against this
        // same top node.
        mPresenter.getContacts(nodePath.get(nodePath.size() - 1).id, date, startTime, endTime);
    }

    @Override
    public void getDataSuccess(ContactsBean contactsBean, int nodes_id) {
        // 只显示当前节点的结果，先前节点迟到的回复丢弃
        if (nodePath.isEmpty() || nodePath.get(nodePath.size() - 1).id != nodes_id) {
            return;
        }
        // A missing body empties the list as well as warning, so rows of the previous node never
        // stay under a new breadcrumb.
        if (contactsBean == null || contactsBean.data == null) {
            ToastAlert.showShort("获取人员失败");
            adapter.setData(null, null);
            return;
        }
        adapter.setData(contactsBean.data.nodes, contactsBean.data.staffs);
    }

    @Override
    public void onBackPressed() {
        // Back first climbs one level and reloads the parent; only at the root does it leave, and
        // leaving this way posts no event.
        if (nodePath.size() > 1) {
            nodePath.remove(nodePath.size() - 1);
            loadCurrentNode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data counts; cancelling the search changes nothing.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            ContactsBean.DataBean.StaffsBean staff = (ContactsBean.DataBean.StaffsBean) data.getSerializableExtra("staffsBean");
            // Adds only when the id is not already ticked, so picking someone twice keeps one
            // entry rather than unticking them.
            if (staff != null && indexOfSelected(staff.id) < 0) {
                selected.add(toParticipant(staff));
                showSelectedCount();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear search by id, returning -1 when absent; used both for toggling and for drawing each
     * tick.
     */
    private int indexOfSelected(int staffId) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).id == staffId) {
                return i;
            }
        }
        return -1;
    }

    private void toggle(ContactsBean.DataBean.StaffsBean staff) {
        int index = indexOfSelected(staff.id);
        // A ticked person is removed at the found index, otherwise appended at the end.
        if (index >= 0) {
            selected.remove(index);
        } else {
            selected.add(toParticipant(staff));
        }
        showSelectedCount();
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies only id, name, avatar and email; other staff fields such as is_schedule are not
     * carried into the selection.
     */
    static SelectParticipantBean toParticipant(ContactsBean.DataBean.StaffsBean staff) {
        SelectParticipantBean bean = new SelectParticipantBean();
        bean.id = staff.id;
        bean.name = staff.name;
        bean.avatar = staff.avatar;
        bean.email = staff.email;
        return bean;
    }

    private void showSelectedCount() {
        viewHolder.tvSelected.setText("已选：" + selected.size() + "人");
    }

    /**
     * Opens the conflict screen for one person with the same date, under the key dataTime, and the
     * same time range.
     */
    private void showConflict(ContactsBean.DataBean.StaffsBean staff) {
        Intent intent = new Intent(this, ParticipantConflictDetailsActivity.class);
        intent.putExtra("staffsBean", staff);
        intent.putExtra("dataTime", date);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        startActivity(intent);
    }

    static class SelectParticipantViewHolder extends BaseViewHolder {
        LinearLayout llSearch;
        TextView tvNodePath;
        RecyclerView rvContacts;
        TextView tvSelected;

        SelectParticipantViewHolder(View itemView) {
            super(itemView);
            llSearch = $$(R.id.llSearch);
            tvNodePath = $$(R.id.tvNodePath);
            rvContacts = $$(R.id.rvContacts);
            tvSelected = $$(R.id.tvSelected);
        }
    }

    /**
     * 先列下级节点，再列人员
     */
    class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Rows are all nodes first, then all staff, so a position at or past nodes.size() is a
         * staff row.
         */
        private static final int TYPE_NODE = 0;
        private static final int TYPE_STAFF = 1;
        private final List<ContactsNodeBean> nodes = new ArrayList<>();
        private final List<ContactsBean.DataBean.StaffsBean> staffs = new ArrayList<>();

        void setData(List<ContactsNodeBean> newNodes, List<ContactsBean.DataBean.StaffsBean> newStaffs) {
            // Both lists are cleared before copying, so a null argument shows as an empty section.
            nodes.clear();
            staffs.clear();
            if (newNodes != null) {
                nodes.addAll(newNodes);
            }
            if (newStaffs != null) {
                staffs.addAll(newStaffs);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // E.g. with 2 nodes, positions 0 and 1 are nodes and position 2 is the first staff
            // row.
            return position < nodes.size() ? TYPE_NODE : TYPE_STAFF;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_NODE) {
                return new NodeHolder(inflater.inflate(R.layout.item_select_participant_node, parent, false));
            }
            return new StaffHolder(inflater.inflate(R.layout.item_select_participant_staff, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NodeHolder) {
                final ContactsNodeBean node = nodes.get(position);
                ((NodeHolder) holder).tvNodeName.setText(node.name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening a child pushes it onto nodePath and reloads, so the back key
                        // later returns to this level.
                        openNode(node);
                    }
                });
            } else {
                // Staff index is offset by the node count, e.g. position 5 with 2 nodes reads
                // staffs.get(3).
                final ContactsBean.DataBean.StaffsBean staff = staffs.get(position - nodes.size());
                StaffHolder staffHolder = (StaffHolder) holder;
                staffHolder.tvStaffName.setText(staff.name);
                GlideUtils.setNetImage(SelectParticipantActivity.this, staff.avatar, staffHolder.ivAvatar, R.drawable.default_head);
                // Tick state is recomputed from selected on every bind, so recycled rows never
                // keep a stale mark.
                staffHolder.ivSelect.setImageResource(indexOfSelected(staff.id) >= 0
                        ? R.drawable.feedback_check_true : R.drawable.feedback_check_false);
                staffHolder.tvConflict.setVisibility(staff.is_schedule == 1 ? View.VISIBLE : View.GONE);
                // The conflict label has its own click, which opens the schedule view instead of
                // toggling the row.
                staffHolder.tvConflict.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConflict(staff);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(staff);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return nodes.size() + staffs.size();
        }
    }

    static class NodeHolder extends RecyclerView.ViewHolder {
        TextView tvNodeName;

        NodeHolder(View itemView) {
            super(itemView);
            tvNodeName = itemView.findViewById(R.id.tvNodeName);
        }
    }

    static class StaffHolder extends RecyclerView.ViewHolder {
        ImageView ivSelect;
        ImageView ivAvatar;
        TextView tvStaffName;
        TextView tvConflict;

        StaffHolder(View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvStaffName = itemView.findViewById(R.id.tvStaffName);
            tvConflict = itemView.findViewById(R.id.tvConflict);
        }
    }
}
