/*
 * Holds one page of comments, along with the counts total and pages. The String getters of Records
 * turn null into an empty string. getRecords and getReplies return their lists as stored, so these
 * may be null.
 */
package hk.teltafen.education.http.bean;

import java.util.List;

/**
 * One page of comments (evaluations) on an institution, class or teacher.
 */
public class Evaluation {
    public int total;
    public int pages;
    public List<Records> records;

    public int getPages() {
        return pages;
    }

    public List<Records> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One comment of the page, with its replies.
     */
    public static class Records {
        public String id;
        public String commentator;
        public String commentatorAvatar;
        public int commentatorId;
        public String comments;
        public long createTime;
        public int replyNum;
        public int targetId;
        public int voteNum;
        /**
         * replies holds the replies sent with the comment. replyNum is a separate count and need
         * not equal the size of replies.
         */
        public List<Reply> replies;

        public String getCommentator() {
            return commentator == null ? "" : commentator;
        }

        public String getCommentatorAvatar() {
            return commentatorAvatar == null ? "" : commentatorAvatar;
        }

        public int getCommentatorId() {
            return commentatorId;
        }

        public String getComments() {
            return comments == null ? "" : comments;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public List<Reply> getReplies() {
            return replies;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public int getTargetId() {
            return targetId;
        }

        public int getVoteNum() {
            return voteNum;
        }

        /**
         * This is the only setter in the class. It changes replyNum alone, so the count can be
         * updated in place while replies stays as loaded.
         */
        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }
    }
}
