/*
 * Shows a full-screen clipboard panel of up to 8 entries and sends a chosen entry's text to the
 * remote device through the SDK. The entries live in clipBoards, which the adapter is built on;
 * every handler changes that list first and then notifies the adapter at the matching positions.
 * Only the entry count is saved to SharedPreferences on dismiss. The next onCreateView rebuilds
 * that many placeholder strings from it.
 */
package com.bridezo.cloud_phone.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.base.ClipBoardCallBack;
import com.bridezo.cloud_phone.device.ui.ClipBoardAdapter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

public class ClipBoardDialogFragment extends DialogFragment {
    /**
     * Set only by the one-argument constructor; when it is null, onCreate closes the dialog.
     */
    private PlayMCISdkManagerV2 mciSdk;

    public ClipBoardDialogFragment(PlayMCISdkManagerV2 mciSdk) {
        this.mciSdk = mciSdk;
    }

    /**
     * Used by the system to rebuild the dialog after a recreation. The SDK cannot be kept across
     * that, so onCreate closes such a dialog.
     */
    public ClipBoardDialogFragment() {
    }

    private View mLayout;
    private TextView tvCount;
    private TextView tvCleanAll;
    private RecyclerView rvClipBoard;
    private ImageView ivAdd;

    /**
     * Backing list for the rows, kept to at most 8 by hiding ivAdd once the size reaches 8.
     */
    private ArrayList<String> clipBoards = new ArrayList<>();
    private Context mContext;
    private ClipBoardAdapter cbAdapter = new ClipBoardAdapter(clipBoards);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen no-title theme. The window background is also made transparent in
        // onCreateView, so only the inflated layout is drawn.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // A dialog rebuilt by the system has no SDK to copy to, so it closes.
        if (mciSdk == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayout = inflater.inflate(R.layout.popup_clip_board, container);

        tvCount = mLayout.findViewById(R.id.tvCount);
        tvCleanAll = mLayout.findViewById(R.id.tvCleanAll);
        rvClipBoard = mLayout.findViewById(R.id.rvClipBoard);
        ivAdd = mLayout.findViewById(R.id.ivAdd);

        Dialog alertDialog = (Dialog) getDialog();
        Objects.requireNonNull(alertDialog);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvCleanAll.setOnClickListener(v -> {
            // Asks each row for a partial rebind with the "clear" payload; the list itself is not
            // changed.
            for (int i = 0; i < cbAdapter.getItemCount(); i++) {
                cbAdapter.notifyItemChanged(i,"clear");
            }
        });

        ClickUtils.applyGlobalDebouncing(ivAdd, v -> {
            // New items are named from the current size. With 5 entries the new one is "5c" at
            // index 5, and that is the position passed to notifyItemRangeInserted. Adding the
            // eighth item hides the add button.
            clipBoards.add(clipBoards.size()+"c");
            if(clipBoards.size() == 8){
                ivAdd.setVisibility(View.GONE);
            }
            cbAdapter.notifyItemRangeInserted(clipBoards.size() - 1, 1);
            tvCount.setText("剪切板（"+clipBoards.size()+"/8）");
        });

        rvClipBoard.setLayoutManager(new LinearLayoutManager(mContext));
        rvClipBoard.setAdapter(cbAdapter);

        // Rebuilds the list from the stored count, which defaults to 3. With no saved value the
        // rows are "0c", "1c" and "2c", and the label reads 3 of 8. The check uses >=, so a stored
        // count above 8 still hides ivAdd.
        clipBoards.clear();
        int count = SPUtils.getInstance().getInt("SP_CLIP_BOARD_COUNT",3);
        for (int i = 0; i < count; i++) {
            clipBoards.add(i+"c");
        }
        cbAdapter.notifyDataSetChanged();
        if(clipBoards.size() >= 8){
            ivAdd.setVisibility(View.GONE);
        }

        tvCount.setText("剪切板（"+clipBoards.size()+"/8）");


        // Any touch on this view closes the dialog, and returning true consumes the event.
        mLayout.findViewById(R.id.nsl).setOnTouchListener((v, event) -> {
            dismiss();
            return true;
        });

        cbAdapter.setCallback(new ClipBoardCallBack() {

            @Override
            public void copyToRemote(int pos, String content) {
                // The UTF-8 bytes go into an array one byte longer. For "ab" that sends 3 bytes:
                // 0x61, 0x62 and the trailing 0. After sending, the row gets the same "clear"
                // payload as the clean-all action.
                byte[] bs = content.getBytes(StandardCharsets.UTF_8);
                byte[] rs = new byte[bs.length + 1];
                System.arraycopy(bs, 0, rs, 0, bs.length);
                rs[bs.length] = 0; // 末尾补0，表示字符串的结束
                mciSdk.copyToRemote(rs);
                cbAdapter.notifyItemChanged(pos,"clear");
            }

            @Override
            public void removeClipBoard(int pos) {
                // Removes by value, using the string the adapter reports at pos. It then notifies
                // the removal and rebinds the following rows so their positions refresh. Any
                // removal leaves the list below 8, so the add button is shown again.
                clipBoards.remove(cbAdapter.getItem(pos));
                cbAdapter.notifyItemRemoved(pos);
                cbAdapter.notifyItemRangeChanged(pos,clipBoards.size()-1);
                tvCount.setText("剪切板（"+clipBoards.size()+"/8）");
                if (ivAdd.getVisibility() == View.GONE) {
                    ivAdd.setVisibility(View.VISIBLE);
                }
            }
        });

        return mLayout;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Saves only the count, so entry text is not kept between openings.
        SPUtils.getInstance().put("SP_CLIP_BOARD_COUNT",clipBoards.size());
    }

    public interface DismissListener{
        void onDismissComplete(boolean flag);
    }
}
