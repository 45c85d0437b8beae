package com.evtera.logging;

public class TextMatcher {
    /**
     * Repeatedly replaces double spaces with single ones until none are left.
     *
     * @param token text to collapse
     * @return text without runs of spaces
     */
    public static String collapseSpaces(String token) {
        // Example: "a    b" becomes "a  b" and then "a b". A null token throws.
        return token.contains("  ") ? collapseSpaces(token.replace("  ", " ")) : token;
    }


    /**
     * Removes symbols such as ®, Ⓡ, ™, ©, brackets and punctuation from the search text
     * and checks that each of its remaining words occurs in the searched text, ignoring case.
     *
     * @param startingPhrase Search text
     * @param parentPhrase   Strings to be searched in
     * @param customSymbols  not used
     * @return Searched phrase found or not
     */
    public static boolean matchesAllTokens(String startingPhrase, String parentPhrase, String customSymbols) {
        // A null on either side means no match.
        if (startingPhrase == null || parentPhrase == null) {
            return false;
        } else {
            // Each listed symbol becomes a space, so "Cat-Food®" turns into "Cat Food".
            String processedStartingPhrase = startingPhrase.replaceAll(
                    "\u00ae|\u24c7|\\.|\u2122|\\,|\u00a9|\\(|\\)|\\{|\\}|\\<|\\>|\\[|\\]|-|_|\\\\|/| ", " ").trim();
            processedStartingPhrase = collapseSpaces(processedStartingPhrase);
            processedStartingPhrase = processedStartingPhrase.toLowerCase();
            parentPhrase = parentPhrase.toLowerCase();
            // A phrase left empty splits into one empty string, which every text contains, so the
            // result is true.
            String[] subPhrases = processedStartingPhrase.split(" ");
            for (String s : subPhrases) {
                // This is a substring test, not a whole-word test, so "cat" matches "category".
                if (parentPhrase.contains(s)) {
                } else {
                    return false;
                }
            }
        }
        return true;
    }
}
