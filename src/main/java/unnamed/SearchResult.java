/*
 * Holds one root move's search outcome: its depth, score, whether it is exact, and its principal
 * variation. decisive marks a normalized score above 99900.
 */
package unnamed;

final class SearchResult
{
	final boolean exact, decisive;
	final int depth, score;
	final int[] principalVariation;

	SearchResult(boolean exact, int depth, int lowerBound, int upperBound, int score, int[] principalVariation)
	{
		this.exact = exact;
		this.depth = depth;
		this.score = score;
		this.principalVariation = principalVariation;
		decisive = Preconditions.normalizeScore(score) > 99900;
	}
}
