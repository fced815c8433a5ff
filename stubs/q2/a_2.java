package q2;

/** Stands for an SDK flag that the game clears when it is disposed. */
public class a_2 {
    public static boolean c = true;
}
