/*
 * Holds the parsed course-centre answer. Gson fills the private fields by their names, so each
 * field name must match its JSON key. Versions carry their own grade lists. Modules, courses and
 * packages are flat lists linked by moduleId, which RvCourseCenterAdapter uses to pick one
 * module's courses and packages. Only CourseBean has a setter, for the inCart flag that the cart
 * toggle changes locally.
 */
package com.valrira.functionup.bean;

import java.util.List;

/**
 * The course centre's data: the versions with their grades, the modules, and the courses and
 * packages that match the filter asked for.
 */
public class ChapterData {

    private List<VersionsBean> versions;
    private List<ModulesBean> modules;
    /**
     * The field is named course, singular, and read through getCourse, so the JSON key must be
     * course.
     */
    private List<CourseBean> course;
    private List<PagckageBean> packages;

    public List<VersionsBean> getVersions() {
        return versions;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public List<PagckageBean> getPackages() {
        return packages;
    }

    public static class VersionsBean {

        private int id;
        private String name;
        private List<GradesBean> grades;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Each version holds the grades listed under it.
         */
        public List<GradesBean> getGrades() {
            return grades;
        }

        public static class GradesBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class ModulesBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class CourseBean {

        private int id;
        /**
         * Links a course to the ModulesBean with the same id.
         */
        private int moduleId;
        private String name;
        private String cover;
        /**
         * Filled from the answer, then changed locally by setInCart when the cart toggle flips.
         */
        private boolean inCart;

        public int getId() {
            return id;
        }

        public int getModuleId() {
            return moduleId;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public boolean isInCart() {
            return inCart;
        }

        public void setInCart(boolean inCart) {
            this.inCart = inCart;
        }
    }

    public static class PagckageBean {

        /**
         * Links a package to a module in the same way as CourseBean.moduleId. Packages have no id
         * or cart flag here.
         */
        private int moduleId;
        private String name;
        private String cover;

        public int getModuleId() {
            return moduleId;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
