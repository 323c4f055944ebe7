package com.ixrerix.widget;

public final class R {

	private R() {}
	
	public static final class styleable {
		
		private styleable() {}
		
		public static final int[] Theme = { R.attr.dropDownSpinnerStyle, R.attr.spinnerStyle };
		
		public static final int Theme_dropDownSpinnerStyle 	= 0;
		public static final int Theme_spinnerStyle 			= 1;
		
	}
	
	public static final class style {
		
		private style() {}
		
		public static final int Theme 				= 2131689749;
		public static final int Theme_Holo 			= 2131689777;
		public static final int Theme_Holo_Light 	= 2131689778;
		public static final int Widget 				= 2131689786;
		
		public static final int Widget_Holo_Light_Spinner 			= 2131689872;
		public static final int Widget_Holo_Light_Spinner_DropDown 	= 2131689873;
		public static final int Widget_Holo_Spinner 				= 2131689874;
		public static final int Widget_Holo_Spinner_DropDown 		= 2131689875;	
		public static final int Widget_Spinner 						= 2131689876;
		public static final int Widget_Spinner_DropDown 			= 2131689877;

	}
	
	public static final class drawable {
		
		private drawable() {}
		
		public static final int list_focused_holo 						= 2131230864;
		public static final int list_longpressed_holo 					= 2131230865;
		public static final int list_pressed_holo_dark 					= 2131230866;
		public static final int list_pressed_holo_light 				= 2131230867;
		public static final int list_selector_background 					= 2131230868;
		public static final int list_selector_background_disabled 			= 2131230869;
		public static final int list_selector_background_disabled_light 	= 2131230870;
		public static final int list_selector_background_focus 				= 2131230871;
		public static final int list_selector_background_focused_light 		= 2131230872;
		public static final int list_selector_background_light 				= 2131230873;
		public static final int list_selector_background_longpress 			= 2131230874;
		public static final int list_selector_background_longpress_light 	= 2131230875;
		public static final int list_selector_background_pressed 			= 2131230876;
		public static final int list_selector_background_pressed_light 		= 2131230877;
		public static final int list_selector_background_transition 				= 2131230878;
		public static final int list_selector_background_transition_holo_dark 		= 2131230879;
		public static final int list_selector_background_transition_holo_light 		= 2131230880;
		public static final int list_selector_background_transition_light 			= 2131230881;
		public static final int list_selector_disabled_holo_dark 						= 2131230882;
		public static final int list_selector_disabled_holo_light 						= 2131230883;
		public static final int list_selector_holo_dark 								= 2131230884;
		public static final int list_selector_holo_light 								= 2131230885;
		public static final int spinner_ab_default_holo_dark 							= 2131230905;
		public static final int spinner_ab_default_holo_light 							= 2131230906;
		public static final int spinner_ab_disabled_holo_dark 							= 2131230907;
		public static final int spinner_ab_disabled_holo_light 							= 2131230908;
		public static final int spinner_ab_focused_holo_dark 							= 2131230909;
		public static final int spinner_ab_focused_holo_light 							= 2131230910;
		public static final int spinner_ab_holo_dark 									= 2131230911;
		public static final int spinner_ab_holo_light 									= 2131230912;
		public static final int spinner_ab_pressed_holo_dark 							= 2131230913;
		public static final int spinner_ab_pressed_holo_light 							= 2131230914;
		public static final int spinner_background 										= 2131230915;
		public static final int spinner_background_holo_dark 							= 2131230916;
		public static final int spinner_background_holo_light 							= 2131230917;
		public static final int spinner_default_holo_dark 								= 2131230918;
		public static final int spinner_default_holo_light 								= 2131230919;
		public static final int spinner_disabled_holo_dark 								= 2131230920;
		public static final int spinner_disabled_holo_light 			= 2131230921;
		public static final int spinner_dropdown_background 			= 2131230922;
		public static final int spinner_dropdown_background_down 		= 2131230923;
		public static final int spinner_dropdown_background_up 			= 2131230924;
		public static final int spinner_focused_holo_dark 				= 2131230925;
		public static final int spinner_focused_holo_light 				= 2131230926;
		public static final int spinner_normal 							= 2131230927;
		public static final int spinner_press 							= 2131230928;
		public static final int spinner_pressed_holo_dark 				= 2131230929;
		public static final int spinner_pressed_holo_light 				= 2131230930;
		public static final int spinner_select 							= 2131230931;

	}
	
	public static final class attr {

		private attr() {}

		public static final int dropDownSpinnerStyle 	= 2130968711;
		public static final int spinnerStyle 			= 2130968889;
	}
    
}
