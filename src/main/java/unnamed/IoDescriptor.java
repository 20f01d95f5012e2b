package unnamed;

/**
 * Descriptor of an IO object: its name and its type.
 */
public class IoDescriptor {

	/**
	 * Input object type.
	 */
	public static final int TYPE_INPUT = 1;
	/**
	 * Output object type.
	 */
	public static final int TYPE_OUTPUT = 2;

	public String ioName;
	public int ioType;

	/**
	 * Creates new instance of IO object descriptor.
	 *
	 * @param _ioname IO object name
	 * @param _iotype type of IO object (TYPE_INPUT or TYPE_OUTPUT)
	 */
	public IoDescriptor(String _ioname, int _iotype) {
		ioName = _ioname;
		ioType = _iotype;
	}

	public String getIoName() {
		return ioName;
	}

	/**
	 * @return the type this descriptor was created with.
	 */
	public int getIoType() {
		return ioType;
	}

	/**
	 * Returns type of IO object from the numeric fields of its name.
	 *
	 * @param _IOName IO object name
	 * @return 0 if this type cannot be recognized, otherwise TYPE_INPUT or TYPE_OUTPUT.
	 */
	public static int classify(String _IOName) {
		try {
			if (_IOName == null)
				return 0;

			String type, dpi;
			try {
				type = _IOName.substring(2, 6);
				dpi = _IOName.substring(7, 15);
			} catch (IndexOutOfBoundsException ex) {
				ex.getClass()
						.getMethod(StringDecoder.decode(new byte[]{}, 572954785, -1440625570, 651384289)).invoke(ex);
				return 0;
			}

			// Each field is converted through reflective calls; it stays 0 when the check fails
			int type_int = 0;
			if ((Boolean) Class.forName(StringDecoder.decode(-647769610, 608795733, new byte[]{}, 1691500753))
					.getMethod(StringDecoder.decode(-610824981, new byte[]{}, -1496590406, 965363255),
					CharSequence.class).invoke(null, type)) {
				type_int = (Integer) Class.forName(StringDecoder.decode(-737134606, 897727680, -1734689339, 1337259899,
						new byte[]{}))
						.getMethod(StringDecoder.decode(1193981974, new byte[]{}, 1839839340, 152420009),
						String.class).invoke(null, type);
			}
			int dpi_int = 0;
			if ((Boolean) Class.forName(StringDecoder.decode(-647769610, 608795733, new byte[]{}, 1691500753))
					.getMethod(StringDecoder.decode(-610824981, new byte[]{}, -1496590406, 965363255),
					CharSequence.class).invoke(null, dpi)) {
				dpi_int = (Integer) Class.forName(StringDecoder.decode(-737134606, 897727680, -1734689339, 1337259899,
						new byte[]{}))
						.getMethod(StringDecoder.decode(1193981974, new byte[]{}, 1839839340, 152420009),
						String.class).invoke(null, dpi);
			}

			switch (type_int) {
			case 801:
			case 1020:
				return TYPE_OUTPUT;
			case 339:
				if (dpi_int == 1010001
				|| dpi_int == 1020001
				|| dpi_int == 1030001)
					return TYPE_INPUT;
				break;
			case 8949:
				return TYPE_INPUT;
			default:
				break;
			}

			return 0;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
