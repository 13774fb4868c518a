/*
 * Repeats the holder layout of ResourceIds under names ending in Alt. Each constant here has the
 * same name and value as one in the matching ResourceIds holder, and each StyleableResAlt array
 * equals its StyleableRes counterpart element for element. DrawableResAlt and IntegerResAlt
 * declare fewer constants than their counterparts, so not every ResourceIds name resolves here.
 * Both files spell the numbers as literals, so editing a value in one leaves the other unchanged.
 */
package app.res.alt;

public final class ResourceIdsAlt {

  private ResourceIdsAlt() {
    // Prevent instantiation.
  }

  /**
   * Twelve values, each also written as a literal in a StyleableResAlt array; for example,
   * ATTR_7F03002E equals FIVE_ATTRS[3].
   */
  public static final class AttrResAlt {

    private AttrResAlt() {
      // Prevent instantiation.
    }

    public static final int ATTR_7F03002E = 2130903086;
    public static final int ATTR_7F0300F2 = 2130903282;
    public static final int ATTR_7F0300F4 = 2130903284;
    public static final int ATTR_7F0300F5 = 2130903285;
    public static final int ATTR_7F0300F6 = 2130903286;
    public static final int ATTR_7F0300F7 = 2130903287;
    public static final int ATTR_7F0300F8 = 2130903288;
    public static final int ATTR_7F0300F9 = 2130903289;
    public static final int ATTR_7F0300FB = 2130903291;
    public static final int ATTR_7F0300FC = 2130903292;
    public static final int ATTR_7F0300FD = 2130903293;
    public static final int ATTR_7F03024E = 2130903630;
  }

  public static final class BoolResAlt {

    private BoolResAlt() {
      // Prevent instantiation.
    }

    public static final int BOOL_7F05007D = 2131034237;
    public static final int BOOL_7F05007E = 2131034238;
    public static final int BOOL_7F050089 = 2131034249;
    public static final int BOOL_7F05008B = 2131034251;
  }

  /**
   * The same 22 values in the same two consecutive runs as ColorRes.
   */
  public static final class ColorResAlt {

    private ColorResAlt() {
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

  public static final class DimenResAlt {

    private DimenResAlt() {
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
   * Twenty-eight constants. The two largest values, 2131231101 and 2131231102, come first, and the
   * other 26 follow in ascending order. Only names listed here compile against this holder, so
   * code using any other DrawableRes name must keep referring to ResourceIds.
   */
  public static final class DrawableResAlt {

    private DrawableResAlt() {
      // Prevent instantiation.
    }

    public static final int DRAWABLE_7F08017D = 2131231101;
    public static final int DRAWABLE_7F08017E = 2131231102;
    public static final int DRAWABLE_7F080035 = 2131230773;
    public static final int DRAWABLE_7F080037 = 2131230775;
    public static final int DRAWABLE_7F080038 = 2131230776;
    public static final int DRAWABLE_7F08003E = 2131230782;
    public static final int DRAWABLE_7F08003F = 2131230783;
    public static final int DRAWABLE_7F080057 = 2131230807;
    public static final int DRAWABLE_7F080062 = 2131230818;
    public static final int DRAWABLE_7F08007E = 2131230846;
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
    public static final int DRAWABLE_7F080112 = 2131230994;
    public static final int DRAWABLE_7F080138 = 2131231032;
    public static final int DRAWABLE_7F080139 = 2131231033;
    public static final int DRAWABLE_7F080174 = 2131231092;
    public static final int DRAWABLE_7F080175 = 2131231093;
    public static final int DRAWABLE_7F080176 = 2131231094;
    public static final int DRAWABLE_7F080178 = 2131231096;
    public static final int DRAWABLE_7F080179 = 2131231097;
  }

  public static final class FractionResAlt {

    private FractionResAlt() {
      // Prevent instantiation.
    }

    public static final int FRACTION_7F090005 = 2131296261;
  }

  /**
   * Six constants: the IntegerRes values from 2131427412 upward. 2131427384 has no field here.
   */
  public static final class IntegerResAlt {

    private IntegerResAlt() {
      // Prevent instantiation.
    }

    public static final int INTEGER_7F0B0054 = 2131427412;
    public static final int INTEGER_7F0B0055 = 2131427413;
    public static final int INTEGER_7F0B005C = 2131427420;
    public static final int INTEGER_7F0B005D = 2131427421;
    public static final int INTEGER_7F0B0061 = 2131427425;
    public static final int INTEGER_7F0B0062 = 2131427426;
  }

  public static final class LayoutResAlt {

    private LayoutResAlt() {
      // Prevent instantiation.
    }

    /**
     * Same single value as ResourceIds.LayoutRes.
     */
    public static final int LAYOUT_7F0F0072 = 2131689586;
  }

  public static final class StringResAlt {

    private StringResAlt() {
      // Prevent instantiation.
    }

    /**
     * Seven values matching StringRes entry for entry, in the same order.
     */
    public static final int STRING_7F100107 = 2131755271;
    public static final int STRING_7F100108 = 2131755272;
    public static final int STRING_7F10010A = 2131755274;
    public static final int STRING_7F10010D = 2131755277;
    public static final int STRING_7F10010F = 2131755279;
    public static final int STRING_7F10017D = 2131755389;
    public static final int STRING_7F10017E = 2131755390;
  }

  /**
   * Each array here is a separate object from its StyleableRes twin, so == between the two is
   * false even though Arrays.equals holds. Compare them by content.
   */
  public static final class StyleableResAlt {

    private StyleableResAlt() {
      // Prevent instantiation.
    }

    /**
     * FIVE_ATTRS_INDEX_3 picks 2130903086, the value of AttrResAlt.ATTR_7F03002E.
     */
    public static final int[] FIVE_ATTRS = new int[] { 16843173, 16843551, 16844359, 2130903086, 2130903318 };
    public static final int FIVE_ATTRS_INDEX_0 = 0;
    public static final int FIVE_ATTRS_INDEX_1 = 1;
    public static final int FIVE_ATTRS_INDEX_2 = 2;
    public static final int FIVE_ATTRS_INDEX_3 = 3;
    public static final int FIVE_ATTRS_INDEX_4 = 4;
    /**
     * SEVEN_ATTRS_INDEX_0 to SEVEN_ATTRS_INDEX_5 pick the AttrResAlt values ATTR_7F0300F4 to
     * ATTR_7F0300F9. Index 6 picks 2130903290, which AttrResAlt does not declare.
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
     * TEN_ATTRS_INDEX_5 picks 2130903282 (AttrResAlt.ATTR_7F0300F2), and indices 6 to 9 pick
     * ATTR_7F0300FB, ATTR_7F0300FC, ATTR_7F0300FD and ATTR_7F03024E. Indices 0 to 4 pick values
     * with no AttrResAlt field.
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
     * All twelve values lie between 16843165 and 16844051, below every AttrResAlt value, so none
     * is declared as a field in this file.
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
     * TWO_ATTRS_INDEX_0 and FIVE_ATTRS_INDEX_0 both pick 16843173, since each array starts with
     * it.
     */
    public static final int[] TWO_ATTRS = new int[] { 16843173, 16844052 };
    public static final int TWO_ATTRS_INDEX_0 = 0;
    public static final int TWO_ATTRS_INDEX_1 = 1;
  }
}
