package studio.norvavel.library.music;

public final class R {
    private R() {}

    public static final class drawable {
        public static int menu_music = 0x7f08012f;
        public static int music_off = 0x7f080142;
        public static int music_off_button = 0x7f080143;
        public static int music_off_press = 0x7f080144;
        public static int music_on = 0x7f080145;
        public static int music_on_button = 0x7f080146;
        public static int music_on_press = 0x7f080147;

        private drawable() {}
    }

    public static final class raw {
        public static int button_click = 0x7f100000;
        public static int cataclysmic_molten_core = 0x7f100002;
        public static int chinese_new_year = 0x7f100003;
        public static int first_steps = 0x7f100009;
        public static int get_outside = 0x7f10000a;
        public static int refresh_blackout_harp1 = 0x7f100010;
        public static int spring_in_my_step = 0x7f100012;
        public static int switch_activity = 0x7f100013;
        public static int switch_option = 0x7f100014;
        public static int wedding_invitation = 0x7f100015;
        public static int xmas = 0x7f100016;

        private raw() {}
    }

    public static final class string {
        public static int label_play_music_default = 0x7f1100be;
        public static int label_play_music_default12 = 0x7f1100bf;
        public static int label_play_music_default13 = 0x7f1100c0;
        public static int label_play_music_default2 = 0x7f1100c1;
        public static int label_play_music_default3 = 0x7f1100c2;
        public static int label_play_music_default4 = 0x7f1100c3;
        public static int label_play_music_default5 = 0x7f1100c4;
        public static int label_play_music_happy_random = 0x7f1100c5;
        public static int label_play_music_none = 0x7f1100c6;
        public static int label_play_music_random = 0x7f1100c7;
        public static int menu_sound = 0x7f11018c;
        public static int setup_label_music = 0x7f11020a;
        public static int setup_label_sound = 0x7f11020b;
        public static int title_change_music = 0x7f110212;

        private string() {}
    }
}
