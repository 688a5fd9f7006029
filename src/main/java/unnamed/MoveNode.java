/*
 * One move, whose text is fixed at construction, with a comment and annotation that can be set
 * later.
 */
package unnamed;

/**
 * Один ход
 * 
 */
public final class MoveNode
{
	public final String moveText;

	public String moveComment;
	public MoveAnnotation annotation;

	public MoveNode(String moveText)
	{
		// moveText is final, so the constructor is the only place it can be checked.
		Preconditions.check(moveText != null);
		this.moveText = moveText;
	}
}
