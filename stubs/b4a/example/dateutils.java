// Stand-in for the DateUtils code module (b4a.example.dateutils); the app names only its type.
package b4a.example;

/**
 * This stub has no members, unlike the DateUtils module, which provides date and period functions.
 */
public class dateutils {
}
