package unnamed;

/**
 * Отступы области вывода.
 * 
 */
public final class Padding {
	/**
	 * Отсутствующие отступы.
	 */
	public static final Padding EMPTY = new Padding();

	/**
	 * Отступы сверху, справа, снизу и слева.
	 */
	public final int top, right, bottom, left;

	/**
	 * Возвращает сумму отступов по горизонтали.
	 * 
	 * @return сумма отступов по горизонтали
	 */
	public final int getHorizontal() {
		return right + left;
	}

	/**
	 * Возвращает сумму отступов по вертикали.
	 * 
	 * @return сумма отступов по вертикали
	 */
	public final int getVertical() {
		return top + bottom;
	}

	/**
	 * Возвращает сумму отступов.
	 * 
	 * @param padding1
	 *            первый отступ
	 * @param padding2
	 *            второй отступ
	 * @return сумма отступов
	 */
	public static Padding add(Padding padding1, Padding padding2) {
		return new Padding(padding1.top + padding2.top, padding1.right + padding2.right, padding1.bottom + padding2.bottom, padding1.left + padding2.left);
	}

	/**
	 * Конструктор. Отступы по всем сторонам равны 0.
	 */
	private Padding() {
		this(0, 0, 0, 0);
	}

	/**
	 * Конструктор.
	 * 
	 * @param top
	 *            отступ сверху
	 * @param right
	 *            отступ справа
	 * @param bottom
	 *            отступ снизу
	 * @param left
	 *            отступ слева
	 */
	public Padding(int top, int right, int bottom, int left) {
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.left = left;
	}
}
