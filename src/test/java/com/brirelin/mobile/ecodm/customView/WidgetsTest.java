/*
 * Checks the custom-font views, the popup and progress dialogs and the spinner adapter, all inside
 * one Robolectric activity. The views must take their typeface from FontCache and use default
 * colours and backgrounds when the layout gives none. They must also honour textStyle, textColor
 * and background, whether given as colour references, literal colours or through a style. The
 * dialog tests find the shown views by id, click each button, and swap in resources with styled
 * texts to check how resource ids become shown text. The spinner tests cover the grey first row,
 * the arrow drawable and replacing it.
 */
package com.brirelin.mobile.ecodm.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.brirelin.mobile.ecodm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The custom-font widgets, dialogs and spinner adapter. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * getColor without a theme is deprecated but still returns the resource's colour int, which is
     * all the comparisons need.
     */
    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    private Drawable drawable(int id) {
        return activity.getResources().getDrawable(id);
    }

    @Test
    public void viewsTakeTheAppFontAndDefaultColoursFromCode() {
        CustomFontTextView text = new CustomFontTextView(activity);
        CustomFontButton button = new CustomFontButton(activity);
        CustomFontEditText edit = new CustomFontEditText(activity);
        CustomFontCheckBox check = new CustomFontCheckBox(activity, 1);

        assertNotNull(FontCache.getTypeface(FontOverride.FONT_NORMAL, activity));
        // assertSame, not assertEquals: FontCache must hand out one Typeface instance per font,
        // shared by each view.
        assertSame(FontCache.getTypeface(FontOverride.FONT_NORMAL, activity), text.getTypeface());
        assertSame(FontCache.getTypeface(FontOverride.FONT_NORMAL, activity), button.getTypeface());
        assertSame(FontCache.getTypeface(FontOverride.FONT_BOLD, activity), check.getTypeface());
        assertEquals(color(R.color.txt_color), text.getCurrentTextColor());
        assertEquals(color(R.color.fond_appli), button.getCurrentTextColor());
        assertEquals(color(R.color.fond_boutton_vert), ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(color(R.color.txt_color_edittext), edit.getCurrentTextColor());
        // Drawables are compared by the resource id Robolectric recorded when it created them,
        // since two loads of one drawable are different objects.
        assertEquals(shadowOf(drawable(R.drawable.custom_edittext_global)).getCreatedFromResId(),
                shadowOf(edit.getBackground()).getCreatedFromResId());
    }

    @Test
    public void layoutAttributesDecideStyleColourAndBackground() {
        // Robolectric.buildAttributeSet gives the attributes a layout XML would pass, without
        // inflating any layout.
        AttributeSet italic = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textStyle, "italic").build();
        AttributeSet styled = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "@color/txt_color_bouton_fond_vert")
                .addAttribute(android.R.attr.background, "@color/fond_vert_titre").build();

        CustomFontTextView italicText = new CustomFontTextView(activity, italic);
        CustomFontTextView styledText = new CustomFontTextView(activity, styled);
        // A set with no colour or background still leaves the button on its default green
        // background.
        CustomFontButton plainButton = new CustomFontButton(activity, italic);
        CustomFontButton styledButton = new CustomFontButton(activity, styled);
        CustomFontEditText styledEdit = new CustomFontEditText(activity, styled);
        // Literal hex colours must pass through unchanged, checked on the text view, button and
        // edit text below.
        AttributeSet literal = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "#ff112233").addAttribute(android.R.attr.background, "#ff445566").build();
        // With only a style and no explicit textColor, the button must get the colour a plain
        // TextView takes from that style, so its default colour must not override the style.
        AttributeSet fromStyle = Robolectric.buildAttributeSet().setStyleAttribute("@android:style/TextAppearance.Medium").build();

        assertSame(FontCache.getTypeface(FontOverride.FONT_ITALIC, activity), italicText.getTypeface());
        assertEquals(color(R.color.txt_color), italicText.getCurrentTextColor());
        assertEquals(color(R.color.txt_color_bouton_fond_vert), styledText.getCurrentTextColor());
        assertEquals(color(R.color.fond_boutton_vert), ((ColorDrawable) plainButton.getBackground()).getColor());
        assertEquals(color(R.color.txt_color_bouton_fond_vert), styledButton.getCurrentTextColor());
        assertEquals(color(R.color.fond_vert_titre), ((ColorDrawable) styledButton.getBackground()).getColor());
        assertEquals(color(R.color.fond_vert_titre), ((ColorDrawable) styledEdit.getBackground()).getColor());
        CustomFontButton literalButton = new CustomFontButton(activity, literal);
        CustomFontEditText literalEdit = new CustomFontEditText(activity, literal);
        // 0xff112233 is the ARGB int that "#ff112233" parses to.
        assertEquals(0xff112233, new CustomFontTextView(activity, literal).getCurrentTextColor());
        assertEquals(0xff112233, literalButton.getCurrentTextColor());
        assertEquals(0xff445566, ((ColorDrawable) literalButton.getBackground()).getColor());
        assertEquals(0xff112233, literalEdit.getCurrentTextColor());
        assertEquals(0xff445566, ((ColorDrawable) literalEdit.getBackground()).getColor());
        assertEquals(new TextView(activity, fromStyle).getCurrentTextColor(), new CustomFontButton(activity, fromStyle).getCurrentTextColor());
    }

    @Test
    public void progressDialogShowsWithTheAppFont() {
        CustomFontProgressDialog dialog = CustomFontProgressDialog.show(activity, "Titre", "Patientez", true, false, null);

        // The looper is idled so any work left pending by show runs before isShowing and the title
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        // The title is the platform's alertTitle view, found by its name in the android package
        // because the app's R has no id for it.
        TextView title = dialog.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "android"));
        assertEquals("Titre", title.getText().toString());
        assertSame(FontCache.getTypeface(FontOverride.FONT_NORMAL, activity), title.getTypeface());
    }

    @Test
    public void popupDialogShowsItsPartsAndCallsEachButtonListener() {
        List<Integer> clicks = new ArrayList<>();
        // One listener records the which value of each click, so the list's order shows which
        // constant each button passed.
        DialogInterface.OnClickListener listener = (d, which) -> clicks.add(which);
        CustomFontPopupDialog dialog = new CustomFontPopupDialog.Builder(activity).setTitle("Titre").setMessage("Message")
                .setPositiveButton("Oui", listener).setNegativeButton("Non", listener).setNeutralButton("Plus tard", listener).create();
        dialog.show();

        assertEquals("Titre", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals("Oui", ((TextView) dialog.findViewById(R.id.positiveButton)).getText().toString());
        assertEquals(color(R.color.fond_appli), ((TextView) dialog.findViewById(R.id.positiveButton)).getCurrentTextColor());
        assertEquals(color(R.color.fond_boutton_vert), ((ColorDrawable) dialog.findViewById(R.id.positiveButton).getBackground()).getColor());
        dialog.findViewById(R.id.positiveButton).performClick();
        dialog.findViewById(R.id.negativeButton).performClick();
        dialog.findViewById(R.id.neutralButton).performClick();
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL), clicks);
    }

    @Test
    public void popupDialogTakesStyledResourceTexts() {
        Resources base = activity.getResources();
        // This Resources subclass wraps every string in bold HTML, so the builder receives Spanned
        // text for each id. The checks compare the shown text's toString with the plain string.
        Resources styledTexts = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public CharSequence getText(int id) {
                return Html.fromHtml("<b>" + base.getString(id) + "</b>");
            }
        };
        // The wrapper hands these resources to the builder, while everything else still comes from
        // the activity.
        Context context = new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                return styledTexts;
            }
        };
        CustomFontPopupDialog dialog = new CustomFontPopupDialog.Builder(context).setTitle(R.string.txt_log).setMessage(R.string.txt_chargement)
                .setPositiveButton(R.string.txt_btn_maj, null).setNegativeButton(R.string.txt_tables, null).setNeutralButton(R.string.app_name, null).create();

        assertEquals(base.getString(R.string.txt_log), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(base.getString(R.string.txt_chargement), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(base.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.neutralButton)).getText().toString());
    }

    @Test
    public void popupDialogWithoutTitleOrButtonsShowsItsContentView() {
        TextView content = new TextView(activity);
        // With no title or message and only a positive button, the title bar and the two other
        // buttons must be gone. The content view takes the place of the message view, which is
        // then absent.
        CustomFontPopupDialog dialog = new CustomFontPopupDialog.Builder(activity).setContentView(content)
                .setPositiveButton("Oui", null).create();

        assertEquals(View.GONE, dialog.findViewById(R.id.ln_title).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.positiveButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.neutralButton).getVisibility());
        assertNull(dialog.findViewById(R.id.message));
        // The content view's parent is the dialog's content container, which shows it was attached
        // there.
        assertSame(dialog.findViewById(R.id.content), content.getParent());
    }

    @Test
    public void spinnerRowZeroIsGreyAndTheArrowIsTheDefaultIcon() {
        // Row 0 ("Choisir") is drawn grey and italic; later rows use the green-button text colour.
        CustomFontSpinnerAdapter<String> adapter = new CustomFontSpinnerAdapter<>(activity, new String[]{"Choisir", "Collecte"});

        TextView first = (TextView) adapter.getDropDownView(0, null, null);
        TextView second = (TextView) adapter.getDropDownView(1, null, null);
        assertEquals(Color.GRAY, first.getCurrentTextColor());
        assertSame(FontCache.getTypeface(FontOverride.FONT_ITALIC, activity), first.getTypeface());
        assertEquals(color(R.color.txt_color_bouton_fond_vert), second.getCurrentTextColor());
        assertEquals("Collecte", second.getText().toString());
        // The tolerance is 1% of 16.
        assertEquals(16f, second.getTextSize(), 0.01f * 16);

        // getView gives the closed spinner's view. The arrow sits in the right compound-drawable
        // slot (index 2), and the minimum width is 120.
        TextView shown = (TextView) adapter.getView(1, null, null);
        assertEquals(R.drawable.ic_fleche, shadowOf(shown.getCompoundDrawables()[2]).getCreatedFromResId());
        assertEquals(120, shown.getMinWidth());
        // setPictoSpinner changes the drawable for views built after the call, as the fresh
        // getView below shows.
        adapter.setPictoSpinner(R.drawable.custom_edittext_global);
        TextView custom = (TextView) adapter.getView(1, null, null);
        assertEquals(R.drawable.custom_edittext_global, shadowOf(custom.getCompoundDrawables()[2]).getCreatedFromResId());
    }
}
