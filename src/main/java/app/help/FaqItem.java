/*
 * Immutable pair of a title string resource id and a description resource id; equals, hashCode and
 * toString all use both ids, so two items match only when both ids match.
 */
package app.help;

public final class FaqItem {
    public final int titleRes;
    public final int descriptionRes;

    public FaqItem(int titleRes, int descriptionRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof FaqItem))
            return false;
        FaqItem faqItem = (FaqItem) other;
        if (this.titleRes != faqItem.titleRes)
            return false;
        return this.descriptionRes == faqItem.descriptionRes;
    }

    @Override
    public int hashCode() {
        int result = titleRes;
        // Standard 31-multiplier combine, e.g. titleRes 3 and descriptionRes 5 give 3*31+5 = 98;
        // int overflow just wraps.
        result = result * 31 + descriptionRes;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("FaqItem(title=");
        stringBuilder.append(titleRes);
        stringBuilder.append(", description=");
        stringBuilder.append(descriptionRes);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
