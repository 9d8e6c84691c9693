/*
 * Binds group file entries to rows of file_manager_item: name with type, a line with size,
 * uploader and upload time, and a thumbnail. The activity replaces the whole list through
 * setFileInfoResponses, and a row tap hands the entry at that row's position to the
 * ClickDetailListener.
 */
package com.melnono.oa.ui.home.im.fileManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FileManagerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;

    /**
     * Starts empty, so getItemCount is 0 until a list is set.
     */
    private List<FileInfoResponse> fileInfoResponses=new ArrayList<>();
    private ClickDetailListener clickDetailListener;

    public interface ClickDetailListener{
        void clickFile(FileInfoResponse fileInfoResponse);

    }

    public FileManagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view;

        view = LayoutInflater.from(context).inflate(R.layout.file_manager_item,parent,false);
        return new FileManagerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates FileManagerItemViewHolder.
        FileManagerItemViewHolder fileManagerItemViewHolder = (FileManagerItemViewHolder) holder;
        FileInfoResponse fileInfoResponse =fileInfoResponses.get(position);
        // The type is appended after a dot only when StringUtils reports that it has a value.
        if (StringUtils.isHaveStringValue(fileInfoResponse.fileType)){
            fileManagerItemViewHolder.fileNameTv.setText(fileInfoResponse.fileName+"."+fileInfoResponse.fileType);
        }else {
            fileManagerItemViewHolder.fileNameTv.setText(fileInfoResponse.fileName);
        }
        // Only the part of the uploader name before the first "(" is shown: "abc(x)" gives "abc",
        // and a name with no bracket is kept whole.
        String[] strings = fileInfoResponse.operatorName.split("\\(");
        try {
            fileManagerItemViewHolder.fileInfoTv.setText(fileInfoResponse.fileSize+"."+strings[0]+
                    TimeUtils.timeStampToYMDHM(Long.parseLong(fileInfoResponse.updateTime))+"上传");
        }catch (Exception e){
            // If updateTime does not parse as a number, the info line is not set, so a recycled
            // row keeps the text of its previous item.
            e.printStackTrace();
        }

        GlideUtils.setNetImage(context,fileInfoResponse.temp2,fileManagerItemViewHolder.showImg);

        // The position is stored as the row's tag and read back on click, and the entry is then
        // looked up in whatever list the adapter holds at that moment.
        fileManagerItemViewHolder.totlaLl.setTag(position);
        fileManagerItemViewHolder.totlaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickDetailListener!=null){
                    int positionInt = (int) v.getTag();
                    clickDetailListener.clickFile(fileInfoResponses.get(positionInt));
                }
            }
        });

    }


    /**
     * Every row uses the same layout, so the view type is a constant.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }



    @Override
    public int getItemCount() {
        return fileInfoResponses.size();
    }

    public List<FileInfoResponse> getFileInfoResponses() {
        return fileInfoResponses;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, and redraws every row.
     */
    public void setFileInfoResponses(List<FileInfoResponse> fileInfoResponses) {
        this.fileInfoResponses = fileInfoResponses;
        notifyDataSetChanged();
    }

    public ClickDetailListener getClickDetailListener() {
        return clickDetailListener;
    }

    public void setClickDetailListener(ClickDetailListener clickDetailListener) {
        this.clickDetailListener = clickDetailListener;
    }
}
