/*
 * Holds ten FAQ entries in a static list, each pairing numbered title and description string
 * resources from 01 to 10, with both numbers always the same. The list is built once when the
 * class initializes and is read through the faqItems field. The nested Companion holds no members.
 */
package app.help;

import kotlin.collections.CollectionsKt;

import com.oblelin.mibandfinder.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class FaqList {
    /**
     * Every reader gets this same list instance, so the entries and their order are identical
     * wherever it is read.
     */
    public static final List<FaqItem> faqItems = CollectionsKt.listOf(new FaqItem[]{
            new FaqItem(
                    R.string.textViewHelpItemTitleLabel01,
                    R.string.textViewHelpItemDescriptionLabel01
            ),
            new FaqItem(
                    R.string.textViewHelpItemTitleLabel02,
                    R.string.textViewHelpItemDescriptionLabel02
            ),
            new FaqItem(
                    R.string.textViewHelpItemTitleLabel03,
                    R.string.textViewHelpItemDescriptionLabel03
            ),
            new FaqItem(
                    R.string.textViewHelpItemTitleLabel04,
                    R.string.textViewHelpItemDescriptionLabel04
            ),
            new FaqItem(
                    R.string.textViewHelpItemTitleLabel05,
                    R.string.textViewHelpItemDescriptionLabel05
            ),
            new FaqItem(
                    R.string.textViewHelpItemTitleLabel06,
                    R.string.textViewHelpItemDescriptionLabel06
            ),
            new FaqItem(
                    R.string.textViewHelpItemTitleLabel07,
                    R.string.textViewHelpItemDescriptionLabel07
            ),
            new FaqItem(
                    R.string.textViewHelpItemTitleLabel08,
                    R.string.textViewHelpItemDescriptionLabel08
            ),
            new FaqItem(
                    R.string.textViewHelpItemTitleLabel09,
                    R.string.textViewHelpItemDescriptionLabel09
            ),
            new FaqItem(
                    R.string.textViewHelpItemTitleLabel10,
                    R.string.textViewHelpItemDescriptionLabel10
            )
    });

    /**
     * The Companion constructor ignores its marker argument, so passing null is enough.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * The DefaultConstructorMarker parameter is unused; it only gives this constructor a
         * distinct signature.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
