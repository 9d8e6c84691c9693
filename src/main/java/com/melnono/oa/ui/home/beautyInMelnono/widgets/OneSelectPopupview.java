/*
 * A drop-down popup that lists departments in a single RecyclerView and reports a tapped
 * department to a host listener. The constructor inflates the layout, builds the adapter and makes
 * taps on click_view close the popup. The host fills the list with updateData at level 1 and reads
 * the current choice with getLevel1Selected, which both rely on the adapter made in the
 * constructor. showPopupWindow works as a show/hide toggle, and showing or dismissing calls the
 * listener's showDialog or dismissDialog; dismiss also sets the host window's alpha back to 1.
 */
package com.melnono.oa.ui.home.beautyInMelnono.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.ui.home.beautyInMelnono.adapters.Shaixuan1Adapter;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;

import java.util.List;

public class OneSelectPopupview extends PopupWindow {

    private View conentView;
    private Activity context;
    private RecyclerView level_1;
    private Shaixuan1Adapter achievementEditAdapter1;
    private DialogListener dialogListener;


    public OneSelectPopupview(final Activity context) {
        super();
        this.context = context;
        this.conentView = ( (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE ) ).inflate( R.layout
                .beauty_one_select_popupview, null);
        setContentView( this.conentView );
        this.setWidth( ViewGroup.LayoutParams.MATCH_PARENT );
        this.setHeight( ViewGroup.LayoutParams.WRAP_CONTENT );

        // Not focusable, so focus and key events stay with the activity underneath, while outside
        // touches are still enabled.
        this.setFocusable( false );
        this.setOutsideTouchable( true );
        this.update();

        this.setAnimationStyle( R.style.AnimationPreview1 );
        // Tapping click_view goes through the overridden dismiss, so the alpha reset and the
        // dismissDialog callback run here too.
        View clickView = conentView.findViewById( R.id.click_view );
        level_1 = (RecyclerView) conentView.findViewById( R.id.level_1 );
        // The constructor always passes 4, the only value for which initDepartmentAdapter builds
        // the adapter, so achievementEditAdapter1 is non-null once construction finishes.
        initDepartmentAdapter( 4, level_1 );
        clickView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } );

    }

    /**
     * For any leve other than 4 nothing is created, the adapter field stays null and the
     * RecyclerView gets no adapter.
     */
    private void initDepartmentAdapter(int leve, RecyclerView level_2) {
        if (leve == 4) {
            achievementEditAdapter1 = new Shaixuan1Adapter( context, leve );
            achievementEditAdapter1.setDeptmentListener( new Shaixuan1Adapter.DeptmentListener() {
                @Override
                public void clickDeptment(Long deptId, String deptName) {
                    if (dialogListener != null) {
                        // A tapped department is always reported as level 1 with its id and name;
                        // taps made before a listener is set are dropped.
                        dialogListener.clickLevel( 1, deptId, deptName );
                    }
                }
            } );
            level_2.setLayoutManager( new LinearLayoutManager( context ) );
            level_2.setAdapter( achievementEditAdapter1 );
        }
    }

    public DeptmentResponse getLevel1Selected() {
        return achievementEditAdapter1.getBeSelectedDeptmentResponse();

    }


    public DialogListener getDialogListener() {
        return dialogListener;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;

    }

    /**
     * Only leve == 1 replaces the adapter's list; any other value is silently ignored.
     */
    public void updateData(List<DeptmentResponse> deptmentResponses, int leve) {
        if (leve == 1) {
            achievementEditAdapter1.setDepartmentEntities( deptmentResponses );
        }

    }

    @Override
    public void dismiss() {
        try {
            // Resets the host window to full opacity; a failure here is printed and swallowed so
            // the popup still closes and the listener is still told.
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes( lp );
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialogListener != null) {
            dialogListener.dismissDialog();
        }
        super.dismiss();
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // A second call while the popup is open closes it instead of showing it again.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown( parent, 0, DensityUtil.dip2px( context, 0) );
            if (dialogListener != null) {
                dialogListener.showDialog();
            }

        } else {
            this.dismiss();
        }

    }

    public interface DialogListener {

        void clickLevel(int level, Long deptId, String deptName);

        void dismissDialog();

        void showDialog();
    }

}
