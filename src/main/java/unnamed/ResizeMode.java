/*
 * Three window resize modes: none, horizontal fill, or full.
 */
package unnamed;

enum ResizeMode {
	NO_RESIZABLE, HORIZONTAL_FILL, FULL
}
