/*
 * Binds a grid of students for replenishing sign-ins. Each cell shows an avatar, a name, a status
 * label and a selection mark. The label is first chosen by comparing the student's sign type with
 * the adapter's type ("1" is sign-in, "2" is sign-out): black for done, red for not done. A follow
 * value of "1", "2" or "3" then replaces that label and colour with a leave kind. The selection
 * mark reflects whether the student's code is a key in the caller's map, so the caller changes the
 * map and rebinds to toggle it.
 */
package com.prireza.kindergartenteacher.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireza.kindergartenteacher.R;
import com.prireza.kindergartenteacher.base.BaseViewHolder;
import com.prireza.kindergartenteacher.bean.StudentListData;
import com.prireza.kindergartenteacher.helper.PicassoHelper;

import java.util.List;
import java.util.Map;

//签到补签的Adapter
public class SignGridLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;//上下文
    private List<StudentListData> mStudentData;//班级下所有员工的集合
    /**
     * Expected to be "1" or "2". Any other value leaves the status text null unless a leave kind
     * overrides it. It must be non-null because equals is called on it.
     */
    private String mSignType;//签到的类型
    /**
     * Only the keys (student eCodes) are checked; the Boolean values are never read.
     */
    private Map<String, Boolean> mStudentSign;//学生签到状态的Map
    /**
     * Cells bound while this is null get no click handler, so it should be set before the grid
     * first binds.
     */
    private OnClickListener mClickListener;//实例化点击事件

    public SignGridLayoutAdapter(Context context, List<StudentListData> dataList, Map<String, Boolean> studentSign, String signType) {
        this.mContext = context;
        this.mStudentData = dataList;//班级下所有员工的集合
        this.mSignType = signType;//签到的类型
        this.mStudentSign = studentSign;//学生签到状态的Map
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_replenish_sign, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        //当前位置的学生数据
        StudentListData studentData = mStudentData.get(position);
        // A null or empty picture URL shows the spaceimage placeholder instead.
        String src = studentData.getStudentPic();
        //学生头像的ImageView
        ImageView imageView = holder.getImageView(R.id.item_replenish_topimg);
        //加载图片
        if (!TextUtils.isEmpty(src)) {
            PicassoHelper.getImage(mContext, src, imageView);
        } else {
            PicassoHelper.getImage(mContext, R.drawable.spaceimage, imageView);
        }

        //加载学生头部的姓名
        holder.setText(R.id.item_replenish_name, studentData.geteName());
        //加载签到的类型
        TextView signType = holder.getTextView(R.id.item_replenish_sign_type);
        //给signTypeId初始化赋值
        String signTypeId = null;//设置请假类型，签到类型等。
        //判断当前学生的类型是否等于请求数据中获得的类型
        if (mSignType.equals(studentData.getSignType())) {//对签到的类型分别进行赋值
            // The label depends only on the adapter's type. The student's matching sign type only
            // decides done versus not done.
            if ("1".equals(mSignType)) {
                signTypeId = mContext.getString(R.string.sign_register);//签到label
            } else if ("2".equals(mSignType)) {
                signTypeId = mContext.getString(R.string.sign_out);//签退label
            }
            //已签时的字体颜色为黑色
            signType.setTextColor(ContextCompat.getColor(mContext, R.color.bg_black));
        } else {
            if ("1".equals(mSignType)) {
                signTypeId = mContext.getString(R.string.not_sign_register);//未签到
            } else if ("2".equals(mSignType)) {
                signTypeId = mContext.getString(R.string.not_sign_out);//未签退
            }
            //颜色为红色
            signType.setTextColor(ContextCompat.getColor(mContext, R.color.bg_red));
        }

        //判断当前学生的Code是否等于存入的code
        if (mStudentSign.containsKey(studentData.geteCode())) {
            //显示R.id.item_replenish_selected选中的图标。选中标识
            holder.getImageView(R.id.item_replenish_selected).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space, and it clears a mark left on a recycled holder.
            holder.getImageView(R.id.item_replenish_selected).setVisibility(View.INVISIBLE);
        }

        //获得请假类型
        String follow = studentData.getFollow();
        // i stays -1 for any follow value other than "1" to "3", which keeps the sign label. A
        // null follow throws in the String switch.
        int i = -1;
        switch (follow) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
            default:
                break;
        }
        //设置对应的签到类型
        switch (i) {
            // For example, follow "2" gives i = 1, so the cell shows the ill label in blue instead
            // of the sign status.
            case 0://事假
                signTypeId = mContext.getString(R.string.leave);
                signType.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                break;
            case 1://病假
                signTypeId = mContext.getString(R.string.ill);
                signType.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                break;
            case 2://其他
                signTypeId = mContext.getString(R.string.other);
                signType.setTextColor(ContextCompat.getColor(mContext, R.color.purple));
                break;
            default:
                break;
        }
        //加载签到名称
        signType.setText(signTypeId);
        //点击事件
        LinearLayout layout = (LinearLayout) holder.getViewGroup(R.id.item_replenish_ll);
        // The listener reports the position captured at bind time.
        if (mClickListener != null) {
            //对layout设置监听事件
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.OnItemClickLitener(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mStudentData.size();
    }

    //点击监听接口
    public interface OnClickListener {
        void OnItemClickLitener(View view, int position);
    }

    public void setOnItemClickListener(OnClickListener mViewClick) {
        this.mClickListener = mViewClick;
    }
}
