package com.talretix.widget;

public final class R {
    public static final class array {
        public static final int shift2_rotations=0x7f060000;
        public static final int shift3_rotations=0x7f060001;
        public static final int shift4_rotations=0x7f060002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg_cal=0x7f020000;
        public static final int dark_bg=0x7f020001;
        public static final int dk_bg=0x7f020002;
        public static final int down_arrow=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int left_arrow=0x7f020005;
        public static final int light_bg=0x7f020006;
        public static final int lt_bg=0x7f020007;
        public static final int right_arrow=0x7f020008;
        public static final int shift_blue=0x7f020009;
        public static final int shift_blue2=0x7f02000a;
        public static final int shift_dkgray=0x7f02000b;
        public static final int shift_dkgray2=0x7f02000c;
        public static final int shift_grad_1=0x7f02000d;
        public static final int shift_grad_2=0x7f02000e;
        public static final int shift_grad_3=0x7f02000f;
        public static final int shift_grad_4=0x7f020010;
        public static final int shift_green=0x7f020011;
        public static final int shift_green2=0x7f020012;
        public static final int shift_orange=0x7f020013;
        public static final int shift_orange2=0x7f020014;
        public static final int shift_red=0x7f020015;
        public static final int shift_red2=0x7f020016;
        public static final int shift_yellow=0x7f020017;
        public static final int shift_yellow2=0x7f020018;
        public static final int today=0x7f020019;
    }
    public static final class id {
        public static final int RelativeLayout01=0x7f070049;
        public static final int dateChange=0x7f07003f;
        public static final int dateView=0x7f07003e;
        public static final int helpButton=0x7f070046;
        public static final int left_arrow=0x7f070032;
        public static final int monthName=0x7f070000;
        public static final int previewButton=0x7f070045;
        public static final int radio_12Hour=0x7f07003d;
        public static final int radio_24Hour=0x7f07003c;
        public static final int right_arrow=0x7f070034;
        public static final int shift2=0x7f070036;
        public static final int shift3=0x7f070037;
        public static final int shift4=0x7f070038;
        public static final int shiftLabel=0x7f070031;
        public static final int shiftLabel_1=0x7f070041;
        public static final int shiftLabel_2=0x7f070042;
        public static final int shiftLabel_3=0x7f070043;
        public static final int shiftLabel_4=0x7f070044;
        public static final int shiftLabels=0x7f070040;
        public static final int shift_blue=0x7f070058;
        public static final int shift_dkgray=0x7f070052;
        public static final int shift_green=0x7f070056;
        public static final int shift_label=0x7f070033;
        public static final int shift_orange=0x7f070054;
        public static final int shift_red=0x7f07004e;
        public static final int shift_yellow=0x7f070050;
        public static final int spinner=0x7f070039;
        public static final int startButton=0x7f070047;
        public static final int timeView=0x7f07003a;
        public static final int timeChange=0x7f07003b;
        public static final int submitChange=0x7f070035;
        public static final int text_blue=0x7f070059;
        public static final int text_dayWk=0x7f07004a;
        public static final int text_dkgray=0x7f070053;
        public static final int text_green=0x7f070057;
        public static final int text_monthDay=0x7f07004b;
        public static final int text_orange=0x7f070055;
        public static final int text_red=0x7f07004f;
        public static final int text_yellow=0x7f070051;
        public static final int text_suffix=0x7f07004d;
        public static final int text_time=0x7f07004c;
        public static final int wLayout1=0x7f070048;
        public static final int week1=0x7f070001;
        public static final int week1_1=0x7f070002;
        public static final int week1_2=0x7f070003;
        public static final int week1_3=0x7f070004;
        public static final int week1_4=0x7f070005;
        public static final int week1_5=0x7f070006;
        public static final int week1_6=0x7f070007;
        public static final int week1_7=0x7f070008;
        public static final int week2=0x7f070009;
        public static final int week2_1=0x7f07000a;
        public static final int week2_2=0x7f07000b;
        public static final int week2_3=0x7f07000c;
        public static final int week2_4=0x7f07000d;
        public static final int week2_5=0x7f07000e;
        public static final int week2_6=0x7f07000f;
        public static final int week2_7=0x7f070010;
        public static final int week3=0x7f070011;
        public static final int week3_1=0x7f070012;
        public static final int week3_2=0x7f070013;
        public static final int week3_3=0x7f070014;
        public static final int week3_4=0x7f070015;
        public static final int week3_5=0x7f070016;
        public static final int week3_6=0x7f070017;
        public static final int week3_7=0x7f070018;
        public static final int week4=0x7f070019;
        public static final int week4_1=0x7f07001a;
        public static final int week4_2=0x7f07001b;
        public static final int week4_3=0x7f07001c;
        public static final int week4_4=0x7f07001d;
        public static final int week4_5=0x7f07001e;
        public static final int week4_6=0x7f07001f;
        public static final int week4_7=0x7f070020;
        public static final int week5=0x7f070021;
        public static final int week5_1=0x7f070022;
        public static final int week5_2=0x7f070023;
        public static final int week5_3=0x7f070024;
        public static final int week5_4=0x7f070025;
        public static final int week5_5=0x7f070026;
        public static final int week5_6=0x7f070027;
        public static final int week5_7=0x7f070028;
        public static final int week6=0x7f070029;
        public static final int week6_1=0x7f07002a;
        public static final int week6_2=0x7f07002b;
        public static final int week6_3=0x7f07002c;
        public static final int week6_4=0x7f07002d;
        public static final int week6_5=0x7f07002e;
        public static final int week6_6=0x7f07002f;
        public static final int week6_7=0x7f070030;
    }
    public static final class layout {
        public static final int calendar=0x7f030000;
        public static final int color_dialog=0x7f030001;
        public static final int configure=0x7f030002;
        public static final int custom_title=0x7f030003;
        public static final int help=0x7f030004;
        public static final int launcher=0x7f030005;
        public static final int main=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int rotation_prompt=0x7f050001;
        public static final int shiftNumber_prompt=0x7f050002;
        public static final int check_license=0x7f050003;
        public static final int checking_license=0x7f050004;
        public static final int dont_allow=0x7f050005;
        public static final int allow=0x7f050006;
        public static final int application_error=0x7f050007;
        public static final int unlicensed_dialog_title=0x7f050008;
        public static final int unlicensed_dialog_body=0x7f050009;
        public static final int buy_button=0x7f05000a;
        public static final int quit_button=0x7f05000b;
        public static final int help_about_widget=0x7f05000c;
        public static final int help_about_rotation0=0x7f05000d;
        public static final int help_about_rotation1=0x7f05000e;
        public static final int help_about_rotation2=0x7f05000f;
        public static final int help_about_rotation3=0x7f050010;
        public static final int help_about_rotation4=0x7f050011;
        public static final int help_about_rotation5=0x7f050012;
        public static final int help_about_rotation6=0x7f050013;
        public static final int colorDialog=0x7f050014;
        public static final int launcherText=0x7f050015;
    }
    public static final class xml {
        public static final int widget_provider=0x7f040000;
    }
}
