package unnamed;

/**
 * Информация о сервере сетевой игры.
 * 
 */
public final class ServerInfo {
	/**
	 * Тип игры.
	 */
	public final int type;

	/**
	 * Номер доски.
	 */
	public final int id;

	/**
	 * Имеется ли соперник.
	 */
	public final boolean hasOpponent;

	/**
	 * Имя игрока.
	 */
	public final String name;

	/**
	 * Описание доски. Если null, сервер запущен с ожиданием соперника.
	 */
	public final String description;

	/**
	 * Конструктор. Создает информацию о сервере.
	 * 
	 * @param type
	 *            тип игры
	 * @param id
	 *            номер доски
	 * @param hasOpponent
	 *            имеется ли соперник
	 * @param name
	 *            имя игрока
	 * @param description
	 *            описание доски
	 */
	public ServerInfo(int type, int id, boolean hasOpponent, String name, String description) {
		this.type = type;
		this.id = id;
		this.hasOpponent = hasOpponent;
		this.name = name;
		this.description = description;
	}
}
