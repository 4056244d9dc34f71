package com.pribelio;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int constant_category=0x7f080012;
        public static final int constant_name=0x7f080011;
        public static final int currency_names=0x7f080010;
        public static final int decimal_place_array=0x7f080018;
        public static final int function_category=0x7f080014;
        public static final int function_desc=0x7f080013;
        public static final int hints=0x7f080015;
        public static final int interface_style=0x7f080016;
        public static final int interface_style_values=0x7f080017;
        public static final int unit_angle=0x7f08000c;
        public static final int unit_area=0x7f080002;
        public static final int unit_conv_category=0x7f080000;
        public static final int unit_data_size=0x7f08000f;
        public static final int unit_density=0x7f08000d;
        public static final int unit_distance=0x7f080001;
        public static final int unit_energy=0x7f08000a;
        public static final int unit_force=0x7f080005;
        public static final int unit_illuminance=0x7f08000e;
        public static final int unit_power=0x7f080009;
        public static final int unit_pressure=0x7f080008;
        public static final int unit_speed=0x7f080006;
        public static final int unit_temperature=0x7f08000b;
        public static final int unit_time=0x7f080007;
        public static final int unit_volume=0x7f080003;
        public static final int unit_weight=0x7f080004;
        public static final int vibration_length_array=0x7f080019;
    }
    public static final class attr {
        public static final int text=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int textSize=0x7f010002;
    }
    public static final class color {
        public static final int black=0x7f060005;
        public static final int blue=0x7f060002;
        public static final int brown=0x7f060006;
        public static final int button_text=0x7f060000;
        public static final int gray=0x7f060009;
        public static final int green=0x7f060001;
        public static final int pink=0x7f060004;
        public static final int purple=0x7f06000a;
        public static final int red=0x7f060003;
        public static final int white=0x7f060007;
        public static final int yellow=0x7f060008;
    }
    public static final class drawable {
        public static final int button=0x7f020000;
        public static final int button_digital=0x7f020001;
        public static final int button_digital_background=0x7f020002;
        public static final int button_digital_states=0x7f020003;
        public static final int button_edit=0x7f020004;
        public static final int button_edit_background=0x7f020005;
        public static final int button_edit_states=0x7f020006;
        public static final int button_equal=0x7f020007;
        public static final int button_equal_states=0x7f020008;
        public static final int button_function=0x7f020009;
        public static final int button_function_background=0x7f02000a;
        public static final int button_function_states=0x7f02000b;
        public static final int button_gallery_text1=0x7f02000c;
        public static final int button_gallery_text2=0x7f02000d;
        public static final int button_press_down=0x7f02000e;
        public static final int button_symbol=0x7f02000f;
        public static final int button_symbol_background=0x7f020010;
        public static final int button_symbol_states=0x7f020011;
        public static final int finger_icon=0x7f020012;
        public static final int flag_afghanistan=0x7f020013;
        public static final int flag_albania=0x7f020014;
        public static final int flag_algeria=0x7f020015;
        public static final int flag_argentina=0x7f020016;
        public static final int flag_aruba=0x7f020017;
        public static final int flag_australia=0x7f020018;
        public static final int flag_bahamas=0x7f020019;
        public static final int flag_bahrain=0x7f02001a;
        public static final int flag_bangladesh=0x7f02001b;
        public static final int flag_barbados=0x7f02001c;
        public static final int flag_belarus=0x7f02001d;
        public static final int flag_belize=0x7f02001e;
        public static final int flag_bermuda=0x7f02001f;
        public static final int flag_bhutan=0x7f020020;
        public static final int flag_bolivia=0x7f020021;
        public static final int flag_botswana=0x7f020022;
        public static final int flag_brazil=0x7f020023;
        public static final int flag_brunei=0x7f020024;
        public static final int flag_bulgaria=0x7f020025;
        public static final int flag_burundi=0x7f020026;
        public static final int flag_cambodja=0x7f020027;
        public static final int flag_canada=0x7f020028;
        public static final int flag_cape_verde=0x7f020029;
        public static final int flag_cayman_islands=0x7f02002a;
        public static final int flag_central_african_republic=0x7f02002b;
        public static final int flag_chile=0x7f02002c;
        public static final int flag_china=0x7f02002d;
        public static final int flag_colombia=0x7f02002e;
        public static final int flag_comoros=0x7f02002f;
        public static final int flag_costa_rica=0x7f020030;
        public static final int flag_croatia=0x7f020031;
        public static final int flag_cuba=0x7f020032;
        public static final int flag_cyprus=0x7f020033;
        public static final int flag_czech_republic=0x7f020034;
        public static final int flag_denmark=0x7f020035;
        public static final int flag_djibouti=0x7f020036;
        public static final int flag_dominica=0x7f020037;
        public static final int flag_east_caribbean=0x7f020038;
        public static final int flag_eccas=0x7f020039;
        public static final int flag_ecowas=0x7f02003a;
        public static final int flag_ecuador=0x7f02003b;
        public static final int flag_egypt=0x7f02003c;
        public static final int flag_eritrea=0x7f02003d;
        public static final int flag_estonia=0x7f02003e;
        public static final int flag_ethiopia=0x7f02003f;
        public static final int flag_european_union=0x7f020040;
        public static final int flag_falkland_islands=0x7f020041;
        public static final int flag_fiji=0x7f020042;
        public static final int flag_france=0x7f020043;
        public static final int flag_gambia=0x7f020044;
        public static final int flag_ghana=0x7f020045;
        public static final int flag_gibraltar=0x7f020046;
        public static final int flag_guatemala=0x7f020047;
        public static final int flag_guinea=0x7f020048;
        public static final int flag_guyana=0x7f020049;
        public static final int flag_haiti=0x7f02004a;
        public static final int flag_honduras=0x7f02004b;
        public static final int flag_hong_kong=0x7f02004c;
        public static final int flag_hungary=0x7f02004d;
        public static final int flag_iceland=0x7f02004e;
        public static final int flag_india=0x7f02004f;
        public static final int flag_indonezia=0x7f020050;
        public static final int flag_iran=0x7f020051;
        public static final int flag_iraq=0x7f020052;
        public static final int flag_israel=0x7f020053;
        public static final int flag_jamaica=0x7f020054;
        public static final int flag_japan=0x7f020055;
        public static final int flag_jordan=0x7f020056;
        public static final int flag_kazakhstan=0x7f020057;
        public static final int flag_kenya=0x7f020058;
        public static final int flag_kuwait=0x7f020059;
        public static final int flag_laos=0x7f02005a;
        public static final int flag_latvia=0x7f02005b;
        public static final int flag_lebanon=0x7f02005c;
        public static final int flag_lesotho=0x7f02005d;
        public static final int flag_liberia=0x7f02005e;
        public static final int flag_libya=0x7f02005f;
        public static final int flag_lithuania=0x7f020060;
        public static final int flag_macao=0x7f020061;
        public static final int flag_macedonia=0x7f020062;
        public static final int flag_madagascar=0x7f020063;
        public static final int flag_malawi=0x7f020064;
        public static final int flag_malaysia=0x7f020065;
        public static final int flag_maldives=0x7f020066;
        public static final int flag_malta=0x7f020067;
        public static final int flag_mauritania=0x7f020068;
        public static final int flag_mauritius=0x7f020069;
        public static final int flag_mexico=0x7f02006a;
        public static final int flag_moldova=0x7f02006b;
        public static final int flag_mongolia=0x7f02006c;
        public static final int flag_morocco=0x7f02006d;
        public static final int flag_mozambique=0x7f02006e;
        public static final int flag_myanmar=0x7f02006f;
        public static final int flag_namibia=0x7f020070;
        public static final int flag_nepal=0x7f020071;
        public static final int flag_netherlands_antilles=0x7f020072;
        public static final int flag_new_zealand=0x7f020073;
        public static final int flag_nicaragua=0x7f020074;
        public static final int flag_nigeria=0x7f020075;
        public static final int flag_north_korea=0x7f020076;
        public static final int flag_norway=0x7f020077;
        public static final int flag_oman=0x7f020078;
        public static final int flag_pakistan=0x7f020079;
        public static final int flag_panama=0x7f02007a;
        public static final int flag_papua_new_guinea=0x7f02007b;
        public static final int flag_paraguay=0x7f02007c;
        public static final int flag_peru=0x7f02007d;
        public static final int flag_philippines=0x7f02007e;
        public static final int flag_poland=0x7f02007f;
        public static final int flag_qatar=0x7f020080;
        public static final int flag_romania=0x7f020081;
        public static final int flag_russian=0x7f020082;
        public static final int flag_rwanda=0x7f020083;
        public static final int flag_salvador=0x7f020084;
        public static final int flag_samoa=0x7f020085;
        public static final int flag_sao_tome_and_principe=0x7f020086;
        public static final int flag_saudi_arabia=0x7f020087;
        public static final int flag_seychelles=0x7f020088;
        public static final int flag_sierra_leone=0x7f020089;
        public static final int flag_singapore=0x7f02008a;
        public static final int flag_slovakia=0x7f02008b;
        public static final int flag_slovenia=0x7f02008c;
        public static final int flag_solomon_islands=0x7f02008d;
        public static final int flag_somalia=0x7f02008e;
        public static final int flag_south_africa=0x7f02008f;
        public static final int flag_south_korea=0x7f020090;
        public static final int flag_sri_lanka=0x7f020091;
        public static final int flag_sudan=0x7f020092;
        public static final int flag_surinam=0x7f020093;
        public static final int flag_swaziland=0x7f020094;
        public static final int flag_sweden=0x7f020095;
        public static final int flag_switzerland=0x7f020096;
        public static final int flag_syria=0x7f020097;
        public static final int flag_taiwan=0x7f020098;
        public static final int flag_tanzania=0x7f020099;
        public static final int flag_thailand=0x7f02009a;
        public static final int flag_tinidad_and_tobago=0x7f02009b;
        public static final int flag_tonga=0x7f02009c;
        public static final int flag_tunisia=0x7f02009d;
        public static final int flag_turkey=0x7f02009e;
        public static final int flag_uganda=0x7f02009f;
        public static final int flag_ukraine=0x7f0200a0;
        public static final int flag_united_arab_emirates=0x7f0200a1;
        public static final int flag_united_kingdom=0x7f0200a2;
        public static final int flag_united_states_of_america=0x7f0200a3;
        public static final int flag_uruguay=0x7f0200a4;
        public static final int flag_vanuatu=0x7f0200a5;
        public static final int flag_venezuela=0x7f0200a6;
        public static final int flag_vietnam=0x7f0200a7;
        public static final int flag_yemen=0x7f0200a8;
        public static final int flag_zambia=0x7f0200a9;
        public static final int flag_zimbabwe=0x7f0200aa;
        public static final int icon=0x7f0200ab;
        public static final int icon_lenovo=0x7f0200ac;
        public static final int logo=0x7f0200ad;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int add_constant=0x7f030001;
        public static final int add_function=0x7f030002;
        public static final int constant_listview=0x7f030003;
        public static final int constant_user_define_listview=0x7f030004;
        public static final int currency_conv=0x7f030005;
        public static final int function_listview=0x7f030006;
        public static final int gallery_image_item=0x7f030007;
        public static final int help=0x7f030008;
        public static final int listview_dialog=0x7f030009;
        public static final int main=0x7f03000a;
        public static final int new_constant=0x7f03000b;
        public static final int test_function=0x7f03000c;
        public static final int unit_conv=0x7f03000d;
        public static final int user_define=0x7f03000e;
    }
    public static final class raw {
        public static final int function_list=0x7f050000;
        public static final int function_view=0x7f050001;
        public static final int listview_dialog=0x7f050002;
    }
    public static final class string {
        public static final int about=0x7f070011;
        public static final int add=0x7f07002d;
        public static final int add_constant=0x7f070033;
        public static final int add_function=0x7f070034;
        public static final int app_name=0x7f070001;
        public static final int are_you_sure_to_delete=0x7f070030;
        public static final int auto_save_text=0x7f070061;
        public static final int auto_save_text_font_size=0x7f070063;
        public static final int back=0x7f07001a;
        public static final int backspace=0x7f070007;
        public static final int button_vibration=0x7f070053;
        public static final int caculatorName=0x7f070002;
        public static final int cancel=0x7f070019;
        public static final int change_over=0x7f07002a;
        public static final int clear=0x7f07000a;
        public static final int common_settings=0x7f070052;
        public static final int constant=0x7f070008;
        public static final int constant_existed=0x7f070041;
        public static final int constant_input_error=0x7f07003c;
        public static final int constant_name=0x7f070031;
        public static final int constant_name_hint=0x7f070036;
        public static final int constant_name_label=0x7f070035;
        public static final int constant_value_hint=0x7f070038;
        public static final int convert=0x7f070021;
        public static final int convert_type=0x7f07001d;
        public static final int currency_conv=0x7f070010;
        public static final int currency_conv_name=0x7f070016;
        public static final int decimal_digits=0x7f07005c;
        public static final int decimal_digits_dialog_title=0x7f07005d;
        public static final int delete=0x7f070006;
        public static final int delete_name=0x7f07002f;
        public static final int display_text_hint=0x7f070067;
        public static final int do_you_want_exit=0x7f070074;
        public static final int downloading=0x7f070026;
        public static final int draw_lines_in_text_area=0x7f070069;
        public static final int example_name=0x7f07000d;
        public static final int exchange_count=0x7f070022;
        public static final int exit=0x7f070014;
        public static final int exit_hint=0x7f070073;
        public static final int exit_with_no_prompt=0x7f070065;
        public static final int exit_with_prompt=0x7f070066;
        public static final int expression_hint=0x7f070045;
        public static final int expression_name_label=0x7f070044;
        public static final int firstHint1=0x7f070075;
        public static final int from=0x7f07001b;
        public static final int from_currency=0x7f070023;
        public static final int from_unit=0x7f07001f;
        public static final int full_screen=0x7f07006b;
        public static final int function=0x7f070009;
        public static final int function_define_error=0x7f070049;
        public static final int function_have_been_defined=0x7f07004b;
        public static final int function_name=0x7f070032;
        public static final int function_name_hint=0x7f070043;
        public static final int function_name_label=0x7f070042;
        public static final int function_name_should_only_consist_of_english_letters=0x7f07004a;
        public static final int function_or_expression_null=0x7f070048;
        public static final int function_prompt=0x7f070003;
        public static final int hello=0x7f070000;
        public static final int help=0x7f070012;
        public static final int help_name=0x7f070017;
        public static final int input_error=0x7f07003a;
        public static final int keep_screen_on=0x7f07006d;
        public static final int modify=0x7f07002e;
        public static final int multiply_divide_replace=0x7f070057;
        public static final int network_setting=0x7f070028;
        public static final int new_features=0x7f070070;
        public static final int new_features_content=0x7f070071;
        public static final int no_available_network=0x7f070029;
        public static final int no_response_from_server=0x7f070027;
        public static final int not_auto_save_text=0x7f070062;
        public static final int not_auto_save_text_font_size=0x7f070064;
        public static final int not_display_text_hint=0x7f070068;
        public static final int not_draw_lines_in_text_area=0x7f07006a;
        public static final int not_keep_screen_on=0x7f07006e;
        public static final int not_show_result_in_next_line=0x7f070060;
        public static final int not_to_be_blank=0x7f07003b;
        public static final int ok=0x7f070018;
        public static final int one_to_nine_in_reverse=0x7f070058;
        public static final int only_when_scientific_notation_off=0x7f07005e;
        public static final int please_choose_unit_type=0x7f07001e;
        public static final int please_input_correct_digital=0x7f070025;
        public static final int please_input_right_value=0x7f07003d;
        public static final int redo=0x7f070005;
        public static final int retrieve=0x7f07002b;
        public static final int save=0x7f070039;
        public static final int saved=0x7f070040;
        public static final int scientific_notation=0x7f070059;
        public static final int scientific_notation_off=0x7f07005b;
        public static final int scientific_notation_on=0x7f07005a;
        public static final int settings=0x7f070013;
        public static final int show_result_in_next_line=0x7f07005f;
        public static final int syntax_error=0x7f07000e;
        public static final int test=0x7f070046;
        public static final int test_function=0x7f070047;
        public static final int test_ok=0x7f070050;
        public static final int test_wrong=0x7f070051;
        public static final int theme=0x7f07006f;
        public static final int this_constant=0x7f07003e;
        public static final int this_function=0x7f07003f;
        public static final int title_constants=0x7f07000c;
        public static final int title_functions=0x7f07000b;
        public static final int to=0x7f07001c;
        public static final int to_currency=0x7f070024;
        public static final int to_unit=0x7f070020;
        public static final int undo=0x7f070004;
        public static final int unit_conv=0x7f07000f;
        public static final int unit_conv_name=0x7f070015;
        public static final int user_define=0x7f07002c;
        public static final int value_label=0x7f070037;
        public static final int variable_define_error=0x7f07004d;
        public static final int variable_input_error=0x7f07004f;
        public static final int variable_same_error=0x7f07004e;
        public static final int variable_should_not_be_null=0x7f07004c;
        public static final int vibration_length=0x7f070054;
        public static final int vibration_length_dialog_title=0x7f070055;
        public static final int vibration_length_unit=0x7f070056;
        public static final int window_mode=0x7f07006c;
        public static final int yes_i_know=0x7f070072;
    }
    public static final class style {
        public static final int button_digital_style=0x7f090000;
        public static final int button_edit_style1=0x7f090002;
        public static final int button_edit_style2=0x7f090003;
        public static final int button_equal_style=0x7f090006;
        public static final int button_function_style1=0x7f090004;
        public static final int button_function_style2=0x7f090005;
        public static final int button_gallery_text_style1=0x7f090008;
        public static final int button_gallery_text_style2=0x7f090009;
        public static final int button_symbol_style=0x7f090001;
        public static final int text_view_style=0x7f090007;
    }
    public static final class styleable {
        /** Attributes that can be used with a Gallery1.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #Gallery1_android_galleryItemBackground android:galleryItemBackground}</code></td><td></td></tr>
           </table>
           @see #Gallery1_android_galleryItemBackground
         */
        public static final int[] Gallery1 = {
            0x0101004c
        };
        /**
          @attr name android:galleryItemBackground
        */
        public static final int Gallery1_android_galleryItemBackground = 0;
        /** Attributes that can be used with a LabelView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #LabelView_text com.pribelio:text}</code></td><td></td></tr>
           <tr><td><code>{@link #LabelView_textColor com.pribelio:textColor}</code></td><td></td></tr>
           <tr><td><code>{@link #LabelView_textSize com.pribelio:textSize}</code></td><td></td></tr>
           </table>
           @see #LabelView_text
           @see #LabelView_textColor
           @see #LabelView_textSize
         */
        public static final int[] LabelView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          @attr name com.pribelio:text
        */
        public static final int LabelView_text = 0;
        /**
          @attr name com.pribelio:textColor
        */
        public static final int LabelView_textColor = 1;
        /**
          @attr name com.pribelio:textSize
        */
        public static final int LabelView_textSize = 2;
        /** Attributes that can be used with a TogglePrefAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #TogglePrefAttrs_android_preferenceLayoutChild android:preferenceLayoutChild}</code></td><td></td></tr>
           </table>
           @see #TogglePrefAttrs_android_preferenceLayoutChild
         */
        public static final int[] TogglePrefAttrs = {
            0x01010094
        };
        /**
          @attr name android:preferenceLayoutChild
        */
        public static final int TogglePrefAttrs_android_preferenceLayoutChild = 0;
    };
    public static final class id {
        public static final int ConstantItemText=0x7f0a000f;
        public static final int ConstantItemTitle=0x7f0a000e;
        public static final int FunctionItemExample=0x7f0a002c;
        public static final int FunctionItemText=0x7f0a002b;
        public static final int FunctionItemTitle=0x7f0a002a;
        public static final int FunctionRelativeLayout01=0x7f0a0029;
        public static final int LinearLayout01=0x7f0a002f;
        public static final int ListView01=0x7f0a0031;
        public static final int RelativeLayout02=0x7f0a000d;
        public static final int aboutwebview=0x7f0a0000;
        public static final int add_constant_button_back=0x7f0a0006;
        public static final int add_constant_button_save=0x7f0a0005;
        public static final int add_function_button_back=0x7f0a000c;
        public static final int add_function_button_save=0x7f0a000b;
        public static final int add_function_button_test=0x7f0a000a;
        public static final int button1=0x7f0a0035;
        public static final int button10=0x7f0a003c;
        public static final int button11=0x7f0a0041;
        public static final int button12=0x7f0a0042;
        public static final int button13=0x7f0a0049;
        public static final int button14=0x7f0a0045;
        public static final int button15=0x7f0a0046;
        public static final int button16=0x7f0a004a;
        public static final int button17=0x7f0a004b;
        public static final int button18=0x7f0a004c;
        public static final int button19=0x7f0a0043;
        public static final int button2=0x7f0a0036;
        public static final int button20=0x7f0a0044;
        public static final int button21=0x7f0a004d;
        public static final int button22=0x7f0a004e;
        public static final int button23=0x7f0a004f;
        public static final int button24=0x7f0a0047;
        public static final int button25=0x7f0a0048;
        public static final int button26=0x7f0a0039;
        public static final int button27=0x7f0a003a;
        public static final int button28=0x7f0a0051;
        public static final int button29=0x7f0a0050;
        public static final int button3=0x7f0a0037;
        public static final int button30=0x7f0a0052;
        public static final int button4=0x7f0a003d;
        public static final int button5=0x7f0a003e;
        public static final int button6=0x7f0a0038;
        public static final int button7=0x7f0a003f;
        public static final int button8=0x7f0a0040;
        public static final int button9=0x7f0a003b;
        public static final int constantNameEditText=0x7f0a0054;
        public static final int constantNametextView=0x7f0a0053;
        public static final int constant_name_edittext=0x7f0a0002;
        public static final int constant_status_textview=0x7f0a0004;
        public static final int constant_user_define_listview_radiobutton=0x7f0a0011;
        public static final int constant_user_define_listview_textview=0x7f0a0010;
        public static final int constant_value_edittext=0x7f0a0003;
        public static final int convertedCurrencyTextView=0x7f0a0014;
        public static final int convertedUnitTextView=0x7f0a005f;
        public static final int currencyConvLinearLayout5=0x7f0a0055;
        public static final int currencyConvSpinner2=0x7f0a0022;
        public static final int currencyConvSpinner3=0x7f0a0024;
        public static final int currencyConvText1=0x7f0a0013;
        public static final int currency_conv_button0=0x7f0a001f;
        public static final int currency_conv_button1=0x7f0a0015;
        public static final int currency_conv_button10=0x7f0a0020;
        public static final int currency_conv_button11=0x7f0a001a;
        public static final int currency_conv_button2=0x7f0a0016;
        public static final int currency_conv_button3=0x7f0a0017;
        public static final int currency_conv_button4=0x7f0a0018;
        public static final int currency_conv_button5=0x7f0a0019;
        public static final int currency_conv_button6=0x7f0a001b;
        public static final int currency_conv_button7=0x7f0a001c;
        public static final int currency_conv_button8=0x7f0a001d;
        public static final int currency_conv_button9=0x7f0a001e;
        public static final int currency_conv_button_cancel=0x7f0a0028;
        public static final int currency_conv_button_change_over=0x7f0a0026;
        public static final int currency_conv_button_confirm=0x7f0a0027;
        public static final int currency_conv_button_retrieve=0x7f0a0025;
        public static final int editText1=0x7f0a0033;
        public static final int expression_edittext=0x7f0a0008;
        public static final int function_equation1_textview=0x7f0a0057;
        public static final int function_equation2_textview=0x7f0a0058;
        public static final int function_name_edittext=0x7f0a0007;
        public static final int function_result_textview=0x7f0a0059;
        public static final int function_status_textview=0x7f0a0009;
        public static final int function_test_edittext=0x7f0a0056;
        public static final int function_test_hint_textview=0x7f0a005a;
        public static final int gallery=0x7f0a0030;
        public static final int gallery_textview=0x7f0a002d;
        public static final int linearLayout1=0x7f0a0032;
        public static final int linearLayoutMain=0x7f0a0034;
        public static final int test_function_button_back=0x7f0a005c;
        public static final int test_function_button_equal=0x7f0a005b;
        public static final int textView1=0x7f0a0012;
        public static final int textView2=0x7f0a0021;
        public static final int textView3=0x7f0a0023;
        public static final int unitConvSpinner1=0x7f0a005d;
        public static final int unitConvSpinner2=0x7f0a006c;
        public static final int unitConvSpinner3=0x7f0a006d;
        public static final int unitConvText1=0x7f0a005e;
        public static final int unit_conv_button0=0x7f0a006a;
        public static final int unit_conv_button1=0x7f0a0060;
        public static final int unit_conv_button10=0x7f0a006b;
        public static final int unit_conv_button11=0x7f0a0065;
        public static final int unit_conv_button2=0x7f0a0061;
        public static final int unit_conv_button3=0x7f0a0062;
        public static final int unit_conv_button4=0x7f0a0063;
        public static final int unit_conv_button5=0x7f0a0064;
        public static final int unit_conv_button6=0x7f0a0066;
        public static final int unit_conv_button7=0x7f0a0067;
        public static final int unit_conv_button8=0x7f0a0068;
        public static final int unit_conv_button9=0x7f0a0069;
        public static final int unit_conv_button_cancel=0x7f0a0071;
        public static final int unit_conv_button_change_over=0x7f0a006f;
        public static final int unit_conv_button_confirm=0x7f0a0070;
        public static final int unit_conv_button_convert=0x7f0a006e;
        public static final int user_define_constant_button_add=0x7f0a0073;
        public static final int user_define_constant_button_back=0x7f0a0075;
        public static final int user_define_constant_button_delete=0x7f0a0074;
        public static final int user_define_function_button_add=0x7f0a0078;
        public static final int user_define_function_button_back=0x7f0a007a;
        public static final int user_define_function_button_delete=0x7f0a0079;
        public static final int user_define_tab1=0x7f0a0001;
        public static final int user_define_tab1_listView=0x7f0a0072;
        public static final int user_define_tab2=0x7f0a0076;
        public static final int user_define_tab2_listView=0x7f0a0077;
        public static final int webview=0x7f0a002e;
    };
    public static final class xml {
        public static final int setting=0x7f040000;
    };
    
}
