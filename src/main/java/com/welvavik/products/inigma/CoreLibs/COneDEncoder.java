/*
 * Turns a 13-digit EAN-13 result into a row of 95 module characters and hands that row to a symbol
 * display. GetMatrix first rejects input that is null, not 13 bytes long, not tagged EAN13, or
 * that holds any non-digit byte. It then walks the digits once, in order, appending guard patterns
 * and one 7-module pattern per digit into a fixed buffer through a single write cursor. The first
 * digit adds no modules of its own; it only picks the L/G pattern set used by the next six digits,
 * so it must be read before them.
 */
package com.welvavik.products.inigma.CoreLibs;

import com.welvavik.products.inigma.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolDisplay;
import com.welvavik.products.inigma.C3gvInclude.C3gvSymbolFormat;

public class COneDEncoder {
    /**
     * Returns true only after a full 95-module row has been written and passed to
     * symboldisplay.Set; on every rejected input it returns false and leaves symboldisplay
     * untouched. Because symboldisplay is only dereferenced on the success path, a null display is
     * only reached, and throws NullPointerException, when the result itself is valid.
     */
    public static boolean GetMatrix(C3gvRawResultInfo result, C3gvSymbolDisplay symboldisplay) {
        // Stays false for the whole method; every early exit returns it, and the success path
        // returns the literal true instead.
        boolean valid = false;
        // Holds one ASCII character per module: '1' for a data bar, '0' for a space, '2' for a
        // guard bar. The 95 entries add up as 3 start guard + 6 x 7 left digits + 5 center guard +
        // 6 x 7 right digits + 3 end guard.
        byte[] chCodeData = new byte[95];
        // Holds the six 'L' or 'G' choices taken from the first digit; entry k applies to digit
        // index k + 1, so it is filled at i == 0 and read for i from 1 to 6.
        byte chFdig[] = new byte[6];
        // Single write cursor into chCodeData. Tracing one valid input: it is 3 after the start
        // guard, 45 after digit 6, 50 after the center guard, 92 after digit 12 and 95 after the
        // end guard.
        int nIndex = 0;

        // Both checks must hold; a null result or any length other than 13 skips straight to the
        // final return of false.
        if (result != null && result.Length() == 13) {
            // Only the EAN13 format is encoded here; any other format, even with 13 digits, also
            // returns false.
            if (result.Format() == C3gvSymbolFormat.EAN13) {
                for (int i = 0; i < 13; i++) {
                    // Reads the raw bytes from Ptr(), so the check below compares byte values, not
                    // characters decoded from a charset.
                    byte c = result.Ptr()[i];
                    // Accepts only ASCII '0' to '9' (0x30 to 0x39). One bad byte anywhere rejects
                    // the whole input before any module is written, so chCodeData is never partly
                    // filled on failure.
                    if ((c < 0x30) || (c > 0x39)) {
                        return valid;
                    }
                }
                // Girdik döndük basamaklar rakam mı diye kontrol ettik eğer geçersiz bir karakter varsa return valid gönderdik.
                // Her şey olağan seyrinde olduysa devam ettik aşağıya.
                for (int i = 0; i < 13; i++) {
                    // Converts the ASCII byte to its numeric value; the validation loop above
                    // guarantees ch is in 0..9, so each inner switch on ch below always matches a
                    // case.
                    int ch = result.Ptr()[i] - '0';
                    // Başlangıç ve orta koruma çubukları
                    switch (i) {
                        // This first switch only adds guards that come before the digit at index
                        // i; digit 0 gets nothing because it adds no modules of its own.
                        case 0:
                            break;
                        // Start guard, written just before digit 1 into positions 0 to 2. It has
                        // to come before the digit pattern that follows in the same iteration,
                        // because both share the cursor.
                        case 1:
                            chCodeData[nIndex++] = '2';
                            chCodeData[nIndex++] = '0';
                            chCodeData[nIndex++] = '2';
                            break;
                        // Center guard, written after the sixth left digit and before digit 7,
                        // into positions 45 to 49. It is five modules wide, with the two bars
                        // marked '2' like the outer guards.
                        case 7:
                            chCodeData[nIndex++] = '0';
                            chCodeData[nIndex++] = '2';
                            chCodeData[nIndex++] = '0';
                            chCodeData[nIndex++] = '2';
                            chCodeData[nIndex++] = '0';
                            break;
                        default:
                            break;
                    }
                    // Second switch: appends the 7-module pattern for the digit at index i, chosen
                    // by the half of the symbol the digit falls in.
                    switch (i) {
                        // İlk basamak, sol yarıdaki basamakların L/G düzenini belirler
                        case 0:
                            // The first digit only fills chFdig. For example, a leading 5 gives L
                            // G G L L G, so digits 1, 4 and 5 use L patterns and digits 2, 3 and 6
                            // use G patterns. Each row begins with 'L', so digit 1 always uses an
                            // L pattern.
                            switch (ch) {
                                case 0:
                                    chFdig[0] = 'L';
                                    chFdig[1] = 'L';
                                    chFdig[2] = 'L';
                                    chFdig[3] = 'L';
                                    chFdig[4] = 'L';
                                    chFdig[5] = 'L';
                                    break;
                                case 1:
                                    chFdig[0] = 'L';
                                    chFdig[1] = 'L';
                                    chFdig[2] = 'G';
                                    chFdig[3] = 'L';
                                    chFdig[4] = 'G';
                                    chFdig[5] = 'G';
                                    break;
                                case 2:
                                    chFdig[0] = 'L';
                                    chFdig[1] = 'L';
                                    chFdig[2] = 'G';
                                    chFdig[3] = 'G';
                                    chFdig[4] = 'L';
                                    chFdig[5] = 'G';
                                    break;
                                case 3:
                                    chFdig[0] = 'L';
                                    chFdig[1] = 'L';
                                    chFdig[2] = 'G';
                                    chFdig[3] = 'G';
                                    chFdig[4] = 'G';
                                    chFdig[5] = 'L';
                                    break;
                                case 4:
                                    chFdig[0] = 'L';
                                    chFdig[1] = 'G';
                                    chFdig[2] = 'L';
                                    chFdig[3] = 'L';
                                    chFdig[4] = 'G';
                                    chFdig[5] = 'G';
                                    break;
                                case 5:
                                    chFdig[0] = 'L';
                                    chFdig[1] = 'G';
                                    chFdig[2] = 'G';
                                    chFdig[3] = 'L';
                                    chFdig[4] = 'L';
                                    chFdig[5] = 'G';
                                    break;
                                case 6:
                                    chFdig[0] = 'L';
                                    chFdig[1] = 'G';
                                    chFdig[2] = 'G';
                                    chFdig[3] = 'G';
                                    chFdig[4] = 'L';
                                    chFdig[5] = 'L';
                                    break;
                                case 7:
                                    chFdig[0] = 'L';
                                    chFdig[1] = 'G';
                                    chFdig[2] = 'L';
                                    chFdig[3] = 'G';
                                    chFdig[4] = 'L';
                                    chFdig[5] = 'G';
                                    break;
                                case 8:
                                    chFdig[0] = 'L';
                                    chFdig[1] = 'G';
                                    chFdig[2] = 'L';
                                    chFdig[3] = 'G';
                                    chFdig[4] = 'G';
                                    chFdig[5] = 'L';
                                    break;
                                case 9:
                                    chFdig[0] = 'L';
                                    chFdig[1] = 'G';
                                    chFdig[2] = 'G';
                                    chFdig[3] = 'L';
                                    chFdig[4] = 'G';
                                    chFdig[5] = 'L';
                                    break;
                            }
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            // Index i - 1 maps digit positions 1..6 onto chFdig[0..5]. chFdig is
                            // always filled at i == 0, because ch there is a validated digit, so
                            // one of the two cases below always matches.
                            switch (chFdig[i - 1]) {
                                // L patterns: each starts with '0', ends with '1' and has an odd
                                // number of '1's. For example, digit 9 becomes 0001011, which has
                                // three bars.
                                case 'L':
                                    // Each case writes exactly seven entries. Adding or dropping
                                    // one would shift every later module and break the 95 total
                                    // the display call relies on.
                                    switch (ch) {
                                        case 0:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 1:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 2:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 3:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 4:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 5:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 6:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 7:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 8:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 9:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            break;

                                    }
                                    break;
                                // G patterns: each starts with '0', ends with '1' and has an even
                                // number of '1's. Each one is the mirror image of the right-half
                                // pattern for the same digit. For example, right-half 0 is
                                // 1110010, and reversed it gives G 0 = 0100111.
                                case 'G':
                                    // Same seven-entries-per-case rule as the L table. It is
                                    // indexed by the digit value ch, not by its position.
                                    switch (ch) {
                                        case 0:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 1:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 2:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 3:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 4:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 5:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 6:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 7:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 8:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                        case 9:
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '0';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            chCodeData[nIndex++] = '1';
                                            break;
                                    }
                                    break;
                            }
                            break;
                        /////////AŞAĞISI 6. BASAMAKTAN SONRAKİLER İÇİN
                        case 7:
                        // Digits 7 to 12 always use one fixed pattern set, regardless of the first
                        // digit. Each pattern starts with '1', ends with '0' and is the bitwise
                        // complement of the L pattern for the same digit. For example, L 0 =
                        // 0001101 gives 1110010 here.
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                            // Selected by digit value alone. For example, a 7 at any of these
                            // positions writes 1000100 at the cursor.
                            switch (ch) {
                                case 0:
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    break;
                                case 1:
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    break;
                                case 2:
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    break;
                                case 3:
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    break;
                                case 4:
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    break;
                                case 5:
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    break;
                                case 6:
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    break;
                                case 7:
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    break;
                                case 8:
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    break;
                                case 9:
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '1';
                                    chCodeData[nIndex++] = '0';
                                    chCodeData[nIndex++] = '0';
                                    break;
                            }
                            break;
                    }
///////////AŞAĞIDA BURADAKİ RAKAMDAN SONRA GELEBİLECEK OLAN 2'Yİ VE DEVAMINI ÜRETECEK////////////////////////////
                    switch (i) {
                        // End guard, written after digit 12 in the same iteration, into positions
                        // 92 to 94. It brings nIndex to exactly 95, the size of chCodeData.
                        case 12:
                            chCodeData[nIndex++] = '2';
                            chCodeData[nIndex++] = '0';
                            chCodeData[nIndex++] = '2';
                            break;
                        default:
                            break;
                    }
                }
                // Passes the fully written buffer together with the count 95, which matches both
                // the array size and the number of modules written. The buffer itself is handed
                // over and not copied here.
                symboldisplay.Set(C3gvSymbolFormat.EAN13, chCodeData, 95, 1);
                // Reached only when all 13 digits passed validation and every one of the 95
                // positions has been written.
                return true;
            }
        }
        // Reached when the result is null, is not 13 bytes long, or is not in EAN13 format; valid
        // is still false at this point.
        return valid;
    }
}
