package tech.obnelor.loadinglibrary;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int emptyDrawable = 2130969023;
        public static final int emptyText = 2130969024;
        public static final int emptyView = 2130969025;
        public static final int errorDrawable = 2130969029;
        public static final int errorText = 2130969033;
        public static final int errorView = 2130969035;
        public static final int loadingAnimator = 2130969370;
        public static final int loadingBackground = 2130969371;
        public static final int loadingProgressDrawable = 2130969372;
        public static final int loadingView = 2130969373;
        public static final int retryLoadAlways = 2130969666;
        public static final int showLoadingDebug = 2130969739;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int icon_empty = 2131232120;
        public static final int icon_failure = 2131232126;
    }

    public static final class id {
        private id() {
        }

        public static final int empty_img = 2131297967;
        public static final int empty_text = 2131297973;
        public static final int failure_img = 2131298131;
        public static final int failure_text = 2131298132;
    }

    public static final class layout {
        private layout() {
        }

        public static final int empty_view = 2131493687;
        public static final int failure_view = 2131493713;
    }

    public static final class string {
        private string() {
        }

        public static final int content_empty = 2131821039;
        public static final int fetch_data_failure = 2131821133;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] LoadingLayout = new int[] {
            2130969023, 2130969024, 2130969025, 2130969029, 2130969033, 2130969035, 2130969370, 2130969371, 2130969372, 2130969373, 2130969666, 2130969739
        };
        public static final int LoadingLayout_emptyDrawable = 0;
        public static final int LoadingLayout_emptyText = 1;
        public static final int LoadingLayout_emptyView = 2;
        public static final int LoadingLayout_errorDrawable = 3;
        public static final int LoadingLayout_errorText = 4;
        public static final int LoadingLayout_errorView = 5;
        public static final int LoadingLayout_loadingAnimator = 6;
        public static final int LoadingLayout_loadingBackground = 7;
        public static final int LoadingLayout_loadingProgressDrawable = 8;
        public static final int LoadingLayout_loadingView = 9;
        public static final int LoadingLayout_retryLoadAlways = 10;
        public static final int LoadingLayout_showLoadingDebug = 11;
    }
}
