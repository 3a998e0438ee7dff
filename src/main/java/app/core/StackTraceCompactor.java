package app.core;

import java.util.HashMap;

public class StackTraceCompactor implements StackTraceFilter
{
    public StackTraceCompactor(int someStackDepth)
    {
    }

    /**
     * Collapses repeated cycles of frames, such as deep recursion, and keeps at most 10 copies of
     * a cycle in a row. The input array itself is returned when nothing was dropped.
     */
    public StackTraceElement[] filter(StackTraceElement[] stack)
    {
        HashMap<StackTraceElement, Integer> lastSeen = new HashMap<>();
        StackTraceElement[] temp = new StackTraceElement[stack.length];
        int i = 0;
        int count = 1;
        int j = 0;

        // given a stack trace
        // for each frame, look up where the same frame was last seen.
        // if it was, see if the next lines to be examined repeat the lines since then.
        // skip repeated lines by advancing i

        while (i < stack.length)
        {
            // idx is the index where this frame was last seen
            int frameIndex = i;
            StackTraceElement ste = stack[i];
            Integer idx = lastSeen.get(ste);
            boolean dup = false;
            if (idx != null)
            {
                // verify it's a circular path
                dup = true;
                int endOfSequence = i;
                int startOfSequence = idx;
                // The window is the distance back to the last occurrence of this frame. For A B A
                // B, it is 2 at the second A.
                int window = endOfSequence - startOfSequence;
                if (i + window > stack.length)
                {
                    // Not enough frames left for a full window.
                    dup = false;
                }
                else
                    for (int k = 0; k < window; ++k)
                    {
                        if (!stack[startOfSequence + k].equals(stack[i + k]))
                        {
                            dup = false;
                            break;
                        }
                    }

                if (dup)
                {
                    // length of the repeated sequence
                    int maxCommonSequence = endOfSequence - idx;
                    // The first copy was kept frame by frame with count at 1, so this keeps nine
                    // more, ten in all.
                    if (count < 10)
                    {
                        // keep the repetition while fewer than 10 have been kept
                        System.arraycopy(stack, i, temp, j, maxCommonSequence);
                        j += maxCommonSequence;
                        ++count;
                    }
                    // Advances by one less than the window because the loop end adds one.
                    i += maxCommonSequence - 1;
                }
            }
            if (!dup)
            {
                // Any frame that does not start a repeat resets the copy count.
                count = 1;
                temp[j++] = stack[i];
            }
            lastSeen.put(ste, frameIndex);
            ++i;
        }
        StackTraceElement[] newStack = new StackTraceElement[j];
        System.arraycopy(temp, 0, newStack, 0, j);
        if (j < stack.length)
            return newStack;

        return stack;
    }
}
