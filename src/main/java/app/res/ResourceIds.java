/*
 * Groups fixed int resource identifiers by kind, with one final holder class per kind and a
 * private constructor, so callers read them only as static constants such as
 * ResourceIds.ColorRes.COLOR_7F060067. Most holders are flat lists of values. StyleableRes alone
 * holds int arrays, each paired with INDEX constants that give element positions. Every AttrRes
 * value reappears inside one of those arrays, so an attribute constant and an array element can
 * name the same number. Each field is either a compile-time int constant or a final array
 * reference, and no method computes anything.
 */
package app.res;

public final class ResourceIds {

  private ResourceIds() {
    // Prevent instantiation.
  }

  /**
   * Twelve values, each also written as a literal in a StyleableRes array. Changing a field here
   * does not change the matching array element.
   */
  public static final class AttrRes {

    private AttrRes() {
      // Prevent instantiation.
    }

    /**
     * Also FIVE_ATTRS[FIVE_ATTRS_INDEX_3].
     */
    public static final int ATTR_7F03002E = 2130903086;
    /**
     * Also TEN_ATTRS[TEN_ATTRS_INDEX_5].
     */
    public static final int ATTR_7F0300F2 = 2130903282;
    /**
     * This and the next five constants fill SEVEN_ATTRS positions 0 to 5 in the same order. The
     * array's last element, 2130903290, lies between ATTR_7F0300F9 and ATTR_7F0300FB in value and
     * has no field here.
     */
    public static final int ATTR_7F0300F4 = 2130903284;
    public static final int ATTR_7F0300F5 = 2130903285;
    public static final int ATTR_7F0300F6 = 2130903286;
    public static final int ATTR_7F0300F7 = 2130903287;
    public static final int ATTR_7F0300F8 = 2130903288;
    public static final int ATTR_7F0300F9 = 2130903289;
    /**
     * This and the next two constants fill TEN_ATTRS positions 6 to 8, and ATTR_7F03024E fills
     * position 9.
     */
    public static final int ATTR_7F0300FB = 2130903291;
    public static final int ATTR_7F0300FC = 2130903292;
    public static final int ATTR_7F0300FD = 2130903293;
    public static final int ATTR_7F03024E = 2130903630;
  }

  /**
   * Each flat holder keeps its values in its own numeric block, so no flat constant appears in two
   * holders. For example, every BoolRes value lies between 2131034237 and 2131034251.
   */
  public static final class BoolRes {

    private BoolRes() {
      // Prevent instantiation.
    }

    public static final int BOOL_7F05007D = 2131034237;
    public static final int BOOL_7F05007E = 2131034238;
    public static final int BOOL_7F050089 = 2131034249;
    public static final int BOOL_7F05008B = 2131034251;
  }

  /**
   * Twenty-two values in two runs of consecutive numbers, 2131099751 to 2131099757 and 2131099809
   * to 2131099823, declared in ascending order.
   */
  public static final class ColorRes {

    private ColorRes() {
      // Prevent instantiation.
    }

    public static final int COLOR_7F060067 = 2131099751;
    public static final int COLOR_7F060068 = 2131099752;
    public static final int COLOR_7F060069 = 2131099753;
    public static final int COLOR_7F06006A = 2131099754;
    public static final int COLOR_7F06006B = 2131099755;
    public static final int COLOR_7F06006C = 2131099756;
    public static final int COLOR_7F06006D = 2131099757;
    public static final int COLOR_7F0600A1 = 2131099809;
    public static final int COLOR_7F0600A2 = 2131099810;
    public static final int COLOR_7F0600A3 = 2131099811;
    public static final int COLOR_7F0600A4 = 2131099812;
    public static final int COLOR_7F0600A5 = 2131099813;
    public static final int COLOR_7F0600A6 = 2131099814;
    public static final int COLOR_7F0600A7 = 2131099815;
    public static final int COLOR_7F0600A8 = 2131099816;
    public static final int COLOR_7F0600A9 = 2131099817;
    public static final int COLOR_7F0600AA = 2131099818;
    public static final int COLOR_7F0600AB = 2131099819;
    public static final int COLOR_7F0600AC = 2131099820;
    public static final int COLOR_7F0600AD = 2131099821;
    public static final int COLOR_7F0600AE = 2131099822;
    public static final int COLOR_7F0600AF = 2131099823;
  }

  /**
   * Twelve consecutive values, 2131165366 to 2131165377, declared in ascending order.
   */
  public static final class DimenRes {

    private DimenRes() {
      // Prevent instantiation.
    }

    public static final int DIMEN_7F0700B6 = 2131165366;
    public static final int DIMEN_7F0700B7 = 2131165367;
    public static final int DIMEN_7F0700B8 = 2131165368;
    public static final int DIMEN_7F0700B9 = 2131165369;
    public static final int DIMEN_7F0700BA = 2131165370;
    public static final int DIMEN_7F0700BB = 2131165371;
    public static final int DIMEN_7F0700BC = 2131165372;
    public static final int DIMEN_7F0700BD = 2131165373;
    public static final int DIMEN_7F0700BE = 2131165374;
    public static final int DIMEN_7F0700BF = 2131165375;
    public static final int DIMEN_7F0700C0 = 2131165376;
    public static final int DIMEN_7F0700C1 = 2131165377;
  }

  /**
   * Sixty-seven distinct values. The first 26 declarations run in ascending order, but declaration
   * order does not follow value order after that, so search by value before adding one to avoid a
   * duplicate.
   */
  public static final class DrawableRes {

    private DrawableRes() {
      // Prevent instantiation.
    }

    public static final int DRAWABLE_7F080025 = 2131230757;
    public static final int DRAWABLE_7F080026 = 2131230758;
    public static final int DRAWABLE_7F080027 = 2131230759;
    public static final int DRAWABLE_7F080028 = 2131230760;
    public static final int DRAWABLE_7F080029 = 2131230761;
    public static final int DRAWABLE_7F08002A = 2131230762;
    public static final int DRAWABLE_7F08002B = 2131230763;
    public static final int DRAWABLE_7F080035 = 2131230773;
    public static final int DRAWABLE_7F080037 = 2131230775;
    public static final int DRAWABLE_7F080038 = 2131230776;
    public static final int DRAWABLE_7F08003E = 2131230782;
    public static final int DRAWABLE_7F08003F = 2131230783;
    public static final int DRAWABLE_7F080057 = 2131230807;
    public static final int DRAWABLE_7F080062 = 2131230818;
    public static final int DRAWABLE_7F08007E = 2131230846;
    public static final int DRAWABLE_7F08009D = 2131230877;
    public static final int DRAWABLE_7F0800B7 = 2131230903;
    public static final int DRAWABLE_7F0800C5 = 2131230917;
    public static final int DRAWABLE_7F0800C6 = 2131230918;
    public static final int DRAWABLE_7F0800CE = 2131230926;
    public static final int DRAWABLE_7F0800D1 = 2131230929;
    public static final int DRAWABLE_7F0800DE = 2131230942;
    public static final int DRAWABLE_7F0800DF = 2131230943;
    public static final int DRAWABLE_7F08010F = 2131230991;
    public static final int DRAWABLE_7F080110 = 2131230992;
    public static final int DRAWABLE_7F080111 = 2131230993;
    /**
     * From here the run 2131230731 to 2131230756 is interleaved with higher values up to
     * 2131231102, and the last ten members of that run close the class.
     */
    public static final int DRAWABLE_7F08000B = 2131230731;
    public static final int DRAWABLE_7F080112 = 2131230994;
    public static final int DRAWABLE_7F08000C = 2131230732;
    public static final int DRAWABLE_7F080138 = 2131231032;
    public static final int DRAWABLE_7F08000D = 2131230733;
    public static final int DRAWABLE_7F080139 = 2131231033;
    public static final int DRAWABLE_7F08000E = 2131230734;
    public static final int DRAWABLE_7F08016B = 2131231083;
    public static final int DRAWABLE_7F08000F = 2131230735;
    public static final int DRAWABLE_7F08016C = 2131231084;
    public static final int DRAWABLE_7F080010 = 2131230736;
    public static final int DRAWABLE_7F08016D = 2131231085;
    public static final int DRAWABLE_7F080011 = 2131230737;
    public static final int DRAWABLE_7F08016E = 2131231086;
    public static final int DRAWABLE_7F080012 = 2131230738;
    public static final int DRAWABLE_7F080172 = 2131231090;
    public static final int DRAWABLE_7F080013 = 2131230739;
    public static final int DRAWABLE_7F080174 = 2131231092;
    public static final int DRAWABLE_7F080014 = 2131230740;
    public static final int DRAWABLE_7F080175 = 2131231093;
    public static final int DRAWABLE_7F080015 = 2131230741;
    public static final int DRAWABLE_7F080176 = 2131231094;
    public static final int DRAWABLE_7F080016 = 2131230742;
    public static final int DRAWABLE_7F080178 = 2131231096;
    public static final int DRAWABLE_7F080017 = 2131230743;
    public static final int DRAWABLE_7F080179 = 2131231097;
    public static final int DRAWABLE_7F080018 = 2131230744;
    public static final int DRAWABLE_7F08017D = 2131231101;
    public static final int DRAWABLE_7F080019 = 2131230745;
    public static final int DRAWABLE_7F08017E = 2131231102;
    public static final int DRAWABLE_7F08001A = 2131230746;
    public static final int DRAWABLE_7F08001B = 2131230747;
    public static final int DRAWABLE_7F08001C = 2131230748;
    public static final int DRAWABLE_7F08001D = 2131230749;
    public static final int DRAWABLE_7F08001E = 2131230750;
    public static final int DRAWABLE_7F08001F = 2131230751;
    public static final int DRAWABLE_7F080020 = 2131230752;
    public static final int DRAWABLE_7F080021 = 2131230753;
    public static final int DRAWABLE_7F080022 = 2131230754;
    public static final int DRAWABLE_7F080023 = 2131230755;
    public static final int DRAWABLE_7F080024 = 2131230756;
  }

  public static final class FractionRes {

    private FractionRes() {
      // Prevent instantiation.
    }

    public static final int FRACTION_7F090005 = 2131296261;
  }

  /**
   * Seven values: 2131427384 stands alone, and the rest come in consecutive pairs (2131427412 and
   * 2131427413, 2131427420 and 2131427421, 2131427425 and 2131427426).
   */
  public static final class IntegerRes {

    private IntegerRes() {
      // Prevent instantiation.
    }

    public static final int INTEGER_7F0B0038 = 2131427384;
    public static final int INTEGER_7F0B0054 = 2131427412;
    public static final int INTEGER_7F0B0055 = 2131427413;
    public static final int INTEGER_7F0B005C = 2131427420;
    public static final int INTEGER_7F0B005D = 2131427421;
    public static final int INTEGER_7F0B0061 = 2131427425;
    public static final int INTEGER_7F0B0062 = 2131427426;
  }

  public static final class LayoutRes {

    private LayoutRes() {
      // Prevent instantiation.
    }

    public static final int LAYOUT_7F0F0072 = 2131689586;
  }

  /**
   * Seven values: five between 2131755271 and 2131755279, then the consecutive pair 2131755389 and
   * 2131755390.
   */
  public static final class StringRes {

    private StringRes() {
      // Prevent instantiation.
    }

    public static final int STRING_7F100107 = 2131755271;
    public static final int STRING_7F100108 = 2131755272;
    public static final int STRING_7F10010A = 2131755274;
    public static final int STRING_7F10010D = 2131755277;
    public static final int STRING_7F10010F = 2131755279;
    public static final int STRING_7F10017D = 2131755389;
    public static final int STRING_7F10017E = 2131755390;
  }

  /**
   * Each int array is paired with INDEX constants whose value k is the element's position, so
   * TEN_ATTRS[TEN_ATTRS_INDEX_6] yields 2130903291. Every array is in ascending numeric order, and
   * its length matches the number in its name. Inserting an element shifts every later position,
   * so each later INDEX constant would then point at a different value.
   */
  public static final class StyleableRes {

    private StyleableRes() {
      // Prevent instantiation.
    }

    /**
     * FIVE_ATTRS_INDEX_3 picks 2130903086, the value of AttrRes.ATTR_7F03002E. The element at
     * index 4, 2130903318, has no AttrRes field.
     */
    public static final int[] FIVE_ATTRS = new int[] { 16843173, 16843551, 16844359, 2130903086, 2130903318 };
    public static final int FIVE_ATTRS_INDEX_0 = 0;
    public static final int FIVE_ATTRS_INDEX_1 = 1;
    public static final int FIVE_ATTRS_INDEX_2 = 2;
    public static final int FIVE_ATTRS_INDEX_3 = 3;
    public static final int FIVE_ATTRS_INDEX_4 = 4;
    /**
     * Positions 0 to 5 hold the values of ATTR_7F0300F4 to ATTR_7F0300F9. SEVEN_ATTRS_INDEX_6
     * picks 2130903290, which AttrRes does not declare.
     */
    public static final int[] SEVEN_ATTRS = new int[] { 2130903284, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290 };
    public static final int SEVEN_ATTRS_INDEX_0 = 0;
    public static final int SEVEN_ATTRS_INDEX_1 = 1;
    public static final int SEVEN_ATTRS_INDEX_2 = 2;
    public static final int SEVEN_ATTRS_INDEX_3 = 3;
    public static final int SEVEN_ATTRS_INDEX_4 = 4;
    public static final int SEVEN_ATTRS_INDEX_5 = 5;
    public static final int SEVEN_ATTRS_INDEX_6 = 6;
    /**
     * Positions 0 to 4 hold values below 2130903086, none declared in AttrRes. Positions 5 to 9
     * hold ATTR_7F0300F2, ATTR_7F0300FB, ATTR_7F0300FC, ATTR_7F0300FD and ATTR_7F03024E in that
     * order.
     */
    public static final int[] TEN_ATTRS = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903282, 2130903291, 2130903292, 2130903293, 2130903630 };
    public static final int TEN_ATTRS_INDEX_0 = 0;
    public static final int TEN_ATTRS_INDEX_1 = 1;
    public static final int TEN_ATTRS_INDEX_2 = 2;
    public static final int TEN_ATTRS_INDEX_3 = 3;
    public static final int TEN_ATTRS_INDEX_4 = 4;
    public static final int TEN_ATTRS_INDEX_5 = 5;
    public static final int TEN_ATTRS_INDEX_6 = 6;
    public static final int TEN_ATTRS_INDEX_7 = 7;
    public static final int TEN_ATTRS_INDEX_8 = 8;
    public static final int TEN_ATTRS_INDEX_9 = 9;
    /**
     * No element of this array is declared as a field in AttrRes, so these numbers appear in this
     * file only here.
     */
    public static final int[] TWELVE_ATTRS = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int TWELVE_ATTRS_INDEX_0 = 0;
    public static final int TWELVE_ATTRS_INDEX_1 = 1;
    public static final int TWELVE_ATTRS_INDEX_2 = 2;
    public static final int TWELVE_ATTRS_INDEX_3 = 3;
    public static final int TWELVE_ATTRS_INDEX_4 = 4;
    public static final int TWELVE_ATTRS_INDEX_5 = 5;
    public static final int TWELVE_ATTRS_INDEX_6 = 6;
    public static final int TWELVE_ATTRS_INDEX_7 = 7;
    public static final int TWELVE_ATTRS_INDEX_8 = 8;
    public static final int TWELVE_ATTRS_INDEX_9 = 9;
    public static final int TWELVE_ATTRS_INDEX_10 = 10;
    public static final int TWELVE_ATTRS_INDEX_11 = 11;
    /**
     * 16843173 also opens FIVE_ATTRS, so one value can appear in more than one array. Index each
     * array only with its own INDEX constants.
     */
    public static final int[] TWO_ATTRS = new int[] { 16843173, 16844052 };
    public static final int TWO_ATTRS_INDEX_0 = 0;
    public static final int TWO_ATTRS_INDEX_1 = 1;
  }
}
