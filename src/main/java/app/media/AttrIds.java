/*
 * Holds fixed int arrays of attribute ids, used to read styled attribute values by position. Each
 * array mixes platform attributes from android.R.attr, attributes from com.facebook.stetho.R and
 * raw numeric ids. Raw numbers are used as they stand and are not checked against any resource
 * here. An id's position in its array is the index its value is read at, so ids shared between
 * arrays are read at different indices. The class also serves as a ValueSupplier through one
 * shared INSTANCE, whose get() returns the attribute setting of the current SettingsHolder
 * instance.
 */
package app.media;

import settings.SettingsHolder;

import java.util.List;

import supply.SupplyRegistry;
import supply.ValueSupplier;

/**
 * Styleable attribute id arrays.
 */
public class AttrIds implements ValueSupplier {

    /**
     * Six platform attributes at indices 0 to 5 (enabled, textSize, textStyle, text, textAllCaps,
     * fontFamily), then a consecutive run of 32 raw ids from 2130969082 to 2130969113, for 38
     * entries in all. Inserting or removing an entry shifts the index of every entry after it.
     */
    public static final int[] textAppearanceAttrs = {
            android.R.attr.enabled, android.R.attr.textSize, android.R.attr.textStyle, android.R.attr.text,
            android.R.attr.textAllCaps, android.R.attr.fontFamily, 2130969082, 2130969083
            , 2130969084, 2130969085, 2130969086, 2130969087
            , 2130969088, 2130969089, 2130969090, 2130969091
            , 2130969092, 2130969093, 2130969094, 2130969095
            , 2130969096, 2130969097, 2130969098, 2130969099
            , 2130969100, 2130969101, 2130969102, 2130969103
            , 2130969104, 2130969105, 2130969106, 2130969107,
            2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113
    };

    public static final int[] attrs = {
            2130969334, 2130969335, 2130969336
    };
    /**
     * Has 22 entries: three platform attributes, the stetho backgroundTint at index 3, then raw
     * ids. The raw ids 2130969599 and 2130969602 close this array and also appear in several
     * arrays below.
     */
    public static final int[] toolbarAttrs = {
            android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation
            , com.facebook.stetho.R.attr.backgroundTint, 2130968684, 2130968685
            , 2130968686, 2130968687, 2130968688
            , 2130968690, 2130968691, 2130968692
            , 2130969163, 2130969364, 2130969365
            , 2130969366, 2130969487, 2130969489
            , 2130969490, 2130969493, 2130969599
            , 2130969602
    };
    /**
     * The platform text attributes sit at indices 0 to 6; the stetho closeIcon is the only non-raw
     * entry after them. maxWidth here is at index 4, while in toolbarAttrs it is at index 0.
     */
    public static final int[] textViewAttrs = {
            android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor
            , android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text
            , android.R.attr.checkable, 2130968756, 2130968757
            , 2130968761, 2130968762, 2130968764
            , 2130968765, 2130968766, 2130968768
            , 2130968769, 2130968770, 2130968771
            , 2130968772, 2130968773, 2130968774
            , 2130968779, 2130968780, 2130968781
            , 2130968783, com.facebook.stetho.R.attr.closeIcon, 2130968800
            , 2130968801, 2130968802, 2130968803
            , 2130968804, 2130968805, 2130969023
            , 2130969176, 2130969191, 2130969195
            , 2130969560, 2130969599, 2130969602
            , 2130969609, 2130969826, 2130969841
    };
    /**
     * Shares 2130969596 and 2130969628 with radioAttrs, but at different positions: 4 and 6 here,
     * 1 and 2 there.
     */
    public static final int[] switchAttrs = {
            2130968755, 2130968775, 2130968776
            , 2130968777, 2130969596, 2130969627
            , 2130969628
    };
    public static final int[] buttonAttrs = {
            2130968795, 2130968798
    };
    public static final int[] carouselAttrs = {
            2130968796, 2130969395, 2130969597
    };
    /**
     * Its first id is the only entry of surfaceSingleAttrs, so index 0 reads the same attribute
     * from either array.
     */
    public static final int[] surfaceAttrs = {
            2130968682, 2130968683
    };
    public static final int[] surfaceSingleAttrs = {
            2130968682
    };
    public static final int[] sliderAttrs = {
            2130969246, 2130969342
    };
    public static final int[] frameAttrs = {
            android.R.attr.foreground, android.R.attr.foregroundGravity, 2130969160
    };
    public static final int[] editTextAttrs = {
            android.R.attr.inputType, 2130969624, 2130969625
    };
    /**
     * The four platform inset attributes sit at indices 1 to 4 here but at 0 to 3 in insetAttrs.
     * The stetho backgroundTint and backgroundTintMode follow at indices 6 and 7.
     */
    public static final int[] drawableAttrs = {
            android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight
            , android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable
            , com.facebook.stetho.R.attr.backgroundTint, com.facebook.stetho.R.attr.backgroundTintMode, 2130968892
            , com.facebook.stetho.R.attr.elevation, com.facebook.stetho.R.attr.icon, 2130969192
            , 2130969193, 2130969194, com.facebook.stetho.R.attr.iconTint
            , com.facebook.stetho.R.attr.iconTintMode, 2130969560, 2130969599
            , 2130969602, 2130969667, 2130969668
    };
    public static final int[] radioAttrs = {
            2130968754, 2130969596, 2130969628
    };
    public static final int[] windowAttrs = {
            android.R.attr.windowFullscreen, 2130968951, 2130968952
            , 2130968953, 2130968954, 2130969468
            , 2130969543, 2130969947, 2130969948
            , 2130969949
    };
    public static final int[] insetAttrs = {
            android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop
            , android.R.attr.insetBottom, 2130969227, 2130969239
            , 2130969240, 2130969247, 2130969248
            , 2130969252
    };
    /**
     * checkBoxSingleAttrs leaves out the middle id of this array, so 2130969917 is read at index 2
     * here but at index 1 there.
     */
    public static final int[] checkBoxAttrs = {
            com.facebook.stetho.R.attr.buttonTint, 2130968748, 2130969917
    };
    public static final int[] checkBoxSingleAttrs = {
            com.facebook.stetho.R.attr.buttonTint, 2130969917
    };
    /**
     * Both ids also appear in toolbarAttrs, textViewAttrs, drawableAttrs, drawerLayoutAttrs and
     * textInputAttrs, always at other indices.
     */
    public static final int[] motionAttrs = {
            2130969599, 2130969602
    };
    /**
     * Holds both the platform lineHeight and the stetho lineHeight, at indices 1 and 2.
     * appearanceLineAttrs keeps the same two at the same indices and differs only at index 0.
     */
    public static final int[] letterSpacingAttrs = {
            android.R.attr.letterSpacing, android.R.attr.lineHeight, com.facebook.stetho.R.attr.lineHeight
    };
    public static final int[] appearanceLineAttrs = {
            android.R.attr.textAppearance, android.R.attr.lineHeight, com.facebook.stetho.R.attr.lineHeight
    };
    public static final int[] badgeAttrs = {
            2130969360, 2130969362, 2130969462
            , 2130969676, 2130969868
    };
    public static final int[] drawerLayoutAttrs = {
            android.R.attr.layout_gravity, android.R.attr.background, android.R.attr.fitsSystemWindows
            , android.R.attr.maxWidth, 2130968699, 2130968971
            , 2130968972, 2130969000, com.facebook.stetho.R.attr.elevation
            , 2130969169, 2130969226, 2130969228
            , 2130969230, 2130969231, 2130969232
            , 2130969233, 2130969238, 2130969239
            , 2130969240, 2130969241, 2130969242
            , 2130969243, 2130969244, 2130969245
            , 2130969249, 2130969252, 2130969253
            , com.facebook.stetho.R.attr.menu, 2130969599, 2130969602
            , 2130969670, 2130969671, 2130969672
            , 2130969673, 2130969889
    };

    /**
     * Its one id is also index 1 of carouselAttrs.
     */
    public static final int[] layoutAttrs = {
            2130969395
    };
    public static final int[] tabAttrs = {
            2130969221
    };
    public static final int[] stateAttrs = {
            2130968689
    };
    public static final int[] materialAttrs = {
            2130968887, 2130968888, 2130968889
            , 2130968890, 2130968891, 2130968893,
            2130968894, 2130968895, 2130968896
            , 2130968897
    };
    public static final int[] appearanceAttrs = {
            android.R.attr.maxWidth, 2130968623, 2130968641,
            2130968665, com.facebook.stetho.R.attr.backgroundTint, com.facebook.stetho.R.attr.backgroundTintMode,
            com.facebook.stetho.R.attr.elevation, 2130969405
    };
    /**
     * Has 16 entries. fontFamily appears twice, from the platform at index 10 and from stetho at
     * index 12, so either source can be read at its own index.
     */
    public static final int[] fontAttrs = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle
            , android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink
            , android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy
            , android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight
            , com.facebook.stetho.R.attr.fontFamily, com.facebook.stetho.R.attr.fontVariationSettings, com.facebook.stetho.R.attr.textAllCaps
            , com.facebook.stetho.R.attr.textLocale
    };
    public static final int[] hintAttrs = {
            2130969831
    };
    /**
     * Starts with seven platform attributes and continues with about sixty raw ids. Its last id,
     * 2130969682, is also index 0 of surfaceAttrs.
     */
    public static final int[] textInputAttrs = {
            android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth
            , android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms
            , android.R.attr.minEms, 2130968703, 2130968704
            , 2130968705, 2130968706, 2130968707
            , 2130968708, 2130968709, 2130968710
            , 2130968711, 2130968712, 2130968713
            , 2130968898, 2130968899, 2130968900
            , 2130968901, 2130968902, 2130968903
            , 2130969015, 2130969016, 2130969017
            , 2130969018, 2130969019, 2130969020
            , 2130969025, 2130969026, 2130969027
            , 2130969028, 2130969029, 2130969030
            , 2130969031, 2130969054, 2130969171
            , 2130969172, 2130969173, 2130969174
            , 2130969181, 2130969182, 2130969183
            , 2130969184, 2130969497, 2130969498
            , 2130969499, 2130969500, 2130969501
            , 2130969511, 2130969512, 2130969513
            , 2130969528, 2130969529, 2130969530
            , 2130969599, 2130969602, 2130969653
            , 2130969654, 2130969655, 2130969656
            , 2130969657, 2130969680, 2130969681,
            2130969682
    };
    public static final int[] appearanceAttrsT = {
            android.R.attr.textAppearance, 2130969021, 2130969022
    };
    /**
     * tag is at index 2 here but at index 1 in nameTagAttrs, because id is absent there.
     */
    public static final int[] nameIdTagAttrs = {
            android.R.attr.name, android.R.attr.id, android.R.attr.tag
    };
    public static final int[] nameTagAttrs = {
            android.R.attr.name, android.R.attr.tag
    };
    /**
     * The one shared instance, handed out wherever this class is needed as a ValueSupplier.
     */
    public static final AttrIds INSTANCE = new AttrIds();

    /**
     * Each call reads the live SettingsHolder instance, so it returns whatever attribute setting
     * is current at that moment.
     */
    @Override
    public Object get() {
        List list = SupplyRegistry.entries;
        return SettingsHolder.instance.get().attrSetting();
    }
}
