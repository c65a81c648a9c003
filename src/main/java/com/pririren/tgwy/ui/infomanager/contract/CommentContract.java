/*
 * Pairs a View with a Presenter for teacher comments on students. The presenter fetches histories,
 * tags, templates and the best-comment list, saves comments, and toggles praise and doubt marks on
 * a comment. Each result goes to the matching View callback, and errors go to the inherited
 * onError.
 */
package com.pririren.tgwy.ui.infomanager.contract;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.infomanager.bean.CommentModleBean;
import com.pririren.tgwy.ui.mine.comment.CommentBean;

import java.util.List;

public class CommentContract {
    public interface View extends BaseView {

        void addCommentSuccess();

        void showCommentList(List<CommentBean> list);

        void addQuestionSuccess();

        void addPraiseSuccess();

        void showTags(List<String> data);

        void showCommnetModles(List<CommentModleBean> data);

        /**
         * Receives a single page of comments, as requested with the is_good filter and page
         * number.
         */
        void showBestCommentList(List<CommentBean> data);
    }

    /**
     * The two toggle methods take a type string that the presenter forwards unchanged as the
     * request's type parameter.
     */
    public interface Presenter {

        /**
         * 添加、取消添加质疑
         */
        void addOrCancelQuestion(String comment_id,String type);

        /**
         * 添加 、取消点赞
         * @param comment_id
         * @param type
         */
        void addOrCancelPraise(String comment_id,String type);

        /**
         * 老师添加或编辑评论
         */
        void addOrEditComment(CommentBean commentBean);

        /**
         * 获取学生历史评论列表
         */
        void getCommentList(String student_id);

        /**
         * 获取评论标签
         */
        void getCommentTags();

        /**
         * 获取评语模版
         */
        void getCommentModels();

        /**
         * 获取精编评论列表
         */
        void getBestCommentList(int is_good,int page);
    }
}
