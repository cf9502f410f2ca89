/*
 * Performance attribution record, parsed by Gson: a ratio id and name plus the user it belongs to.
 * SysUser holds that user's fields and also exposes them under a second set of names through alias
 * getters. getPost and getParentDept turn the nested level and parent objects into the shared Ref
 * shape. Ref is immutable, and its package-private constructor means it is built only within
 * app.model.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * RatioInfo
 * app.model
 *
 * 业绩归属顾问信息
 */
public class RatioInfo {
    @SerializedName("ratioId")
    private String ratioId;//记录业绩归属人的记录Id
    @SerializedName("ratioName")
    private String ratioName;
    /**
     * Null when the response has no sysUser object.
     */
    @SerializedName("sysUser")
    private SysUser sysUser;

    public String getRatioId() {
        return ratioId;
    }

    public String getRatioName() {
        return ratioName;
    }

    public SysUser getSysUser() {
        return sysUser;
    }

    public static class SysUser {
        @SerializedName("id")
        private String userId;
        @SerializedName("name")
        private String userName;
        @SerializedName("industry")
        private String industry;//行业
        @SerializedName("ascriptionArea")
        private String ascriptionArea;//所属区域
        @SerializedName("phone")
        private String phone;//电话
        @SerializedName("loginName")
        private String loginName;
        @SerializedName("loginFlag")
        private String loginFlag;//是否可登录
        @SerializedName("manageFlag")
        private String manageFlag;//是否可管理
        @SerializedName("type")
        private String type;
        /**
         * Nested objects whose id and name keys are read into LevelRef and ParentRef. Each stays
         * null if its key is absent.
         */
        @SerializedName("level")
        private LevelRef level;
        @SerializedName("parent")
        private ParentRef parent;

        /**
         * Same as {@link #getUserName()}.
         */
        public String getName() {
            return userName;
        }

        // The add/edit form reads the same values by other names: email is the industry, mobile
        // the phone, flag the login name, status the login flag ("1" when the account may sign
        // in), post the level, scopeName the area, sex the manage flag ("1" or "0") and
        // parentDept the parent.

        public String getEmail() {
            return industry;
        }

        public String getMobile() {
            return phone;
        }

        public String getFlag() {
            return loginName;
        }

        public String getStatus() {
            return loginFlag;
        }

        /**
         * Builds a new Ref on every call from level's id and name, and returns null when level is
         * missing. A level with no id still yields a Ref, whose id is null.
         */
        public Ref getPost() {
            return level == null ? null : new Ref(level.getLevelId(), level.getLevelName());
        }

        public String getScopeName() {
            return ascriptionArea;
        }

        public String getSex() {
            return manageFlag;
        }

        /**
         * Same conversion as getPost, applied to parent: null when parent is absent, otherwise a
         * fresh Ref holding its id and name.
         */
        public Ref getParentDept() {
            return parent == null ? null : new Ref(parent.getParentId(), parent.getParentName());
        }

        public String getAscriptionArea() {
            return ascriptionArea;
        }

        public String getIndustry() {
            return industry;
        }

        public LevelRef getLevel() {
            return level;
        }

        public String getLoginFlag() {
            return loginFlag;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getManageFlag() {
            return manageFlag;
        }

        public String getUserName() {
            return userName;
        }

        public ParentRef getParent() {
            return parent;
        }

        public String getPhone() {
            return phone;
        }

        public String getType() {
            return type;
        }

        /**
         * A post or department: id and name.
         */
        public static class Ref {
            /**
             * Final fields set once in the constructor, so a Ref cannot change after getPost or
             * getParentDept returns it.
             */
            private final String id;
            private final String name;

            /**
             * Package-private, so code outside app.model can obtain a Ref only from the two
             * SysUser getters.
             */
            Ref(String id, String name) {
                this.id = id;
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * The parent record is reduced to its id and name keys; Gson ignores any other keys in
         * that object.
         */
        public static class ParentRef {
            @SerializedName("id")
            private String parentId;
            @SerializedName("name")
            private String parentName;

            public String getParentId() {
                return parentId;
            }

            public String getParentName() {
                return parentName;
            }
        }

        public static class LevelRef {
            @SerializedName("id")
            private String levelId;
            @SerializedName("name")
            private String levelName;

            public String getLevelId() {
                return levelId;
            }

            public String getLevelName() {
                return levelName;
            }
        }
    }
}
