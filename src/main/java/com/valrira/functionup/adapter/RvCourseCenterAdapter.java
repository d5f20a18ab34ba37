/*
 * Shows one list in which the first positions are courses and the rest are packages, both filtered
 * by module id when the adapter is built. A course row's check box mirrors the course's inCart
 * flag, updates it and reports the change to the listener with the cover view. A package row hides
 * the box. The adapter fills its own lists, so later changes to the caller's lists are not seen.
 * The CourseBean objects are the same ones, though, so inCart changes made here are visible to the
 * caller.
 */
package com.valrira.functionup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.functionup.R;
import com.valrira.functionup.bean.ChapterData;
import com.valrira.functionup.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One module's courses, each with a cart toggle that follows its in-cart state, then that module's
 * packages.
 */
public class RvCourseCenterAdapter extends RecyclerView.Adapter<RvCourseCenterAdapter.ViewHolder> {

    /**
     * Cart callback. It receives the course, whose inCart flag is already updated, and the row's
     * cover view.
     */
    public interface OnCourseActionListener {
        void onAddCart(ChapterData.CourseBean course, ImageView imageView);

        void onRemoveCart(ChapterData.CourseBean course, ImageView imageView);
    }

    private final Context context;
    private final ImageLoader imageLoader;
    private final List<ChapterData.CourseBean> courses = new ArrayList<>();
    private final List<ChapterData.PagckageBean> packages = new ArrayList<>();
    private final OnCourseActionListener listener;

    /**
     * Keeps only the courses and packages whose moduleId equals moduleId, in their given order.
     * For example, courses in modules 1, 2, 1 with moduleId 1 keep the first and the third. With
     * no match both lists stay empty and getItemCount returns 0.
     */
    public RvCourseCenterAdapter(Context context, List<ChapterData.CourseBean> courses, List<ChapterData.PagckageBean> packages,
                                 int moduleId, OnCourseActionListener listener) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
        this.listener = listener;
        for (ChapterData.CourseBean course : courses) {
            if (course.getModuleId() == moduleId) {
                this.courses.add(course);
            }
        }
        for (ChapterData.PagckageBean pagckage : packages) {
            if (pagckage.getModuleId() == moduleId) {
                this.packages.add(pagckage);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_center, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rows are reused, so the old listener is removed first. Without this, setChecked below
        // would fire the previous row's listener and add or remove the wrong course.
        holder.cbCart.setOnCheckedChangeListener(null);
        // Packages come after courses: with 3 courses and 2 packages, positions 3 and 4 map to
        // packages 0 and 1.
        if (position >= courses.size()) {
            ChapterData.PagckageBean pagckage = packages.get(position - courses.size());
            holder.tvName.setText(pagckage.getName());
            imageLoader.load(pagckage.getCover(), holder.ivCover, -1);
            // Packages have no cart toggle, and the listener stays null from the first line, so
            // the hidden box reports nothing.
            holder.cbCart.setVisibility(View.GONE);
            return;
        }
        final ChapterData.CourseBean course = courses.get(position);
        holder.tvName.setText(course.getName());
        imageLoader.load(course.getCover(), holder.ivCover, -1);
        holder.cbCart.setVisibility(View.VISIBLE);
        // This is set while no listener is attached, so showing the stored state sends no add or
        // remove.
        holder.cbCart.setChecked(course.isInCart());
        holder.cbCart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is changed before the listener runs, so the listener sees the new
                // state.
                course.setInCart(isChecked);
                if (isChecked) {
                    listener.onAddCart(course, holder.ivCover);
                } else {
                    listener.onRemoveCart(course, holder.ivCover);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Courses first, then packages, matching the split in onBindViewHolder.
        return courses.size() + packages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView ivCover;
        final TextView tvName;
        final CheckBox cbCart;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            cbCart = itemView.findViewById(R.id.cb_cart);
        }
    }
}
