package unnamed;

/**
 * Capture search mode
 */
enum CaptureMode
{
	FIND, SHORTEN, ALL
}
