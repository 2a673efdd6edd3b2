/*
 * Chooses, for a byte array, the cheapest sequence of five character modes by searching over
 * EncodingState candidates. encode walks the input one position at a time, or two when a
 * recognised two-byte pair starts there. At each step, every candidate state is expanded into
 * successors that latch, shift or append raw bytes. After each step, simplify drops candidates
 * superseded by another, which keeps the candidate set small. When the input is exhausted, the
 * lowest-cost candidate builds the EncodingResult, while the tables filled once in the static
 * initialiser decide which bytes each mode encodes and which shifts are allowed.
 */
package com.jalnolor;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ModeEncoder {
    public final byte[] input;
    public static final String[] modeNames = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};
    public static final int[][] latchTable = {new int[]{0, 327708, 327710, 327709, 656318}, new int[]{590318, 0, 327710, 327709, 656318}, new int[]{262158, 590300, 0, 590301, 932798}, new int[]{327709, 327708, 656318, 0, 327710}, new int[]{327711, 656380, 656382, 656381, 0}};
    /**
     * charModes[mode][byte] gives the code of that byte in that mode; 0 means the mode cannot
     * encode it.
     */
    public static final int[][] charModes = (int[][]) Array.newInstance(int.class, 5, 256);
    /**
     * latchCost[from][to] stays -1 unless set below; a non-negative entry is what lets
     * addCharEdges offer a shift between those modes.
     */
    public static final int[][] latchCost = (int[][]) Array.newInstance(int.class, 6, 6);

    static {
        charModes[0][32] = 1;
        for (int i = 65; i <= 90; i++) {
            // Letters A to Z get codes 2 to 27; for example, 'C' (67) gets 67 - 65 + 2 = 4. Code 1
            // is space in the first three modes.
            charModes[0][i] = (i - 65) + 2;
        }
        charModes[1][32] = 1;
        for (int i = 97; i <= 122; i++) {
            charModes[1][i] = (i - 97) + 2;
        }
        charModes[2][32] = 1;
        for (int i = 48; i <= 57; i++) {
            // Digits 0 to 9 get codes 2 to 11, leaving 12 and 13 for the two bytes set just below.
            charModes[2][i] = (i - 48) + 2;
        }
        charModes[2][44] = 12;
        charModes[2][46] = 13;
        int[] mixedTable = {0, 32, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31, 64, 92, 94, 95, 96, 124, 126, 127};
        // Each position in the table becomes that byte's code, so the byte at index i gets code i.
        for (int i = 0; i < 28; i++) {
            charModes[3][mixedTable[i]] = i;
        }
        int[] punctTable = {0, 13, 0, 0, 0, 0, 33, 39, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 58, 59, 60, 61, 62, 63, 91, 93, 123, 125};
        for (int i = 0; i < 31; i++) {
            // Zero entries are skipped, so those positions are codes that no byte maps to.
            if (punctTable[i] > 0) {
                charModes[4][punctTable[i]] = i;
            }
        }
        for (int[] row : latchCost) {
            // Filling with -1 first makes every pair not set below forbid a shift.
            Arrays.fill(row, -1);
        }
        latchCost[0][4] = 0;
        latchCost[1][4] = 0;
        latchCost[1][0] = 28;
        latchCost[3][4] = 0;
        latchCost[2][4] = 0;
        latchCost[2][0] = 15;
    }

    public ModeEncoder(byte[] input) {
        this.input = input;
    }

    public EncodingResult encode() {
        // The search starts from a single initial state; states is replaced with a new collection
        // at every step rather than modified.
        Collection states = Collections.singletonList(EncodingState.INITIAL);
        int index = 0;
        while (true) {
            byte[] bytes = this.input;
            if (index >= bytes.length) {
                // When no input remains, the candidate with the smallest getCost builds the
                // result.
                return ((EncodingState) Collections.min(states, new Comparator<EncodingState>() {
                    public int compareCost(EncodingState first, EncodingState second) {
                        return first.getCost() - second.getCost();
                    }

                    @Override
                    public int compare(EncodingState first, EncodingState second) {
                        return compareCost(first, second);
                    }
                })).buildResult(this.input);
            }
            int next = index + 1;
            // At the last byte the lookahead reads as 0, which matches no pair.
            byte nextByte = next < bytes.length ? bytes[next] : (byte) 0;
            byte current = bytes[index];
            // Two-byte sequences with their own code: CR LF, ". ", ", " and ": "
            int pairCode = current != 13 ? (current != 44 ? ((current == 46 && nextByte == 32) ? 3 : ((current == 58 && nextByte == 32) ? 5 : 0)) : (nextByte == 32 ? 4 : 0)) : (nextByte == 10 ? 2 : 0);
            if (pairCode > 0) {
                states = expandEdges(states, index, pairCode);
                // Together with the index++ below, this consumes both bytes of the pair.
                index = next;
            } else {
                states = expandChar(states, index);
            }
            index++;
        }
    }

    /**
     * Builds a pruned list in which each incoming state is dropped if a kept state supersedes it.
     * Otherwise, the incoming state first removes the kept states it supersedes and is then
     * appended. Removal goes through the LinkedList iterator during traversal.
     */
    public static Collection simplify(Iterable iterable) {
        List result = new LinkedList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            EncodingState encodingState = (EncodingState) it.next();
            Iterator existing = result.iterator();
            boolean add = true;
            while (true) {
                if (existing.hasNext()) {
                    EncodingState other = (EncodingState) existing.next();
                    if (other.supersedes(encodingState)) {
                        add = false;
                        // Once the new state is found to be superseded, scanning stops; kept
                        // states already removed in this pass stay removed.
                        break;
                    } else if (encodingState.supersedes(other)) {
                        existing.remove();
                    }
                } else {
                    break;
                }
            }
            if (add) {
                result.add(encodingState);
            }
        }
        return result;
    }

    /**
     * Adds successors for a two-byte pair at index: a latch to mode 4 with pairCode, a shift to
     * mode 4 unless already in that mode, and, for the period and comma pairs, a route through
     * mode 2.
     */
    public static void addEdges(EncodingState encodingState, int index, int pairCode, Collection collection) {
        EncodingState startFrom = encodingState.startFrom(index);
        collection.add(startFrom.latchTo(4, pairCode));
        if (encodingState.getMode() != 4) {
            collection.add(startFrom.shiftTo(4, pairCode));
        }
        if (pairCode == 3 || pairCode == 4) {
            // In mode 2 the pair is spelled as its punctuation byte and then a space. That gives
            // 16 - 3 = 13 for the period pair and 16 - 4 = 12 for the comma pair, matching
            // charModes[2], followed by code 1 for the space.
            collection.add(startFrom.latchTo(2, 16 - pairCode).latchTo(2, 1));
        }
        // When raw bytes are already pending, appending both bytes raw is also kept as a
        // candidate.
        if (encodingState.getPendingChars() > 0) {
            collection.add(encodingState.addChar(index).addChar(index + 1));
        }
    }

    /**
     * Expands every state with addEdges into one list, then prunes that list with simplify.
     */
    public static Collection expandEdges(Iterable iterable, int index, int pairCode) {
        LinkedList result = new LinkedList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            addEdges((EncodingState) it.next(), index, pairCode, result);
        }
        return simplify(result);
    }

    public final void addCharEdges(EncodingState encodingState, int index, Collection collection) {
        // Masking with 255 turns the signed byte into an index from 0 to 255.
        char ch = (char) (this.input[index] & 255);
        int[][] modeTable = charModes;
        boolean inCurrentMode = modeTable[encodingState.getMode()][ch] > 0;
        // startFrom is called at most once per state, and only if some mode can encode the byte.
        EncodingState started = null;
        for (int mode = 0; mode <= 4; mode++) {
            int code = modeTable[mode][ch];
            if (code > 0) {
                if (started == null) {
                    started = encodingState.startFrom(index);
                }
                // When the current mode already encodes the byte, latches are offered only to stay
                // in that mode or to move to mode 2. For example, a space in mode 0 yields latches
                // to modes 0 and 2, although modes 1 and 3 encode it too.
                if (!inCurrentMode || mode == encodingState.getMode() || mode == 2) {
                    collection.add(started.latchTo(mode, code));
                }
                // Shifts are offered only for bytes the current mode lacks, and only where
                // latchCost allows. For example, 'A' in mode 1 gets both a latch and a shift to
                // mode 0, since latchCost[1][0] is 28.
                if (!inCurrentMode && latchCost[encodingState.getMode()][mode] >= 0) {
                    collection.add(started.shiftTo(mode, code));
                }
            }
        }
        // A raw append is kept when raw bytes are already pending or when the current mode cannot
        // encode the byte.
        if (encodingState.getPendingChars() > 0 || charModes[encodingState.getMode()][ch] == 0) {
            collection.add(encodingState.addChar(index));
        }
    }

    /**
     * Same pattern as expandEdges, but for the single byte at index.
     */
    public final Collection expandChar(Iterable iterable, int index) {
        LinkedList result = new LinkedList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            addCharEdges((EncodingState) it.next(), index, result);
        }
        return simplify(result);
    }
}
