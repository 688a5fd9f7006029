/*
 * all() returns a fresh copy of the two kinds in declaration order.
 */
package unnamed;

enum TabKind {
  GAME_LIST,
  CROSSTABLE;

  public static TabKind[] all() {
    return values().clone();
  }
}
