import java.io.File;

/**
 * Where the program keeps its data files: relative to the folder it starts in, like every other
 * Files/... path of NewFrame.
 */
class DataPaths {
	/**
	 * Returns the file for path and makes its folder when missing, so a Formatter can create it.
	 */
	public static File getDataFile(String path)
	{	File file=new File(path);
		File folder=file.getAbsoluteFile().getParentFile();
		if (folder!=null){folder.mkdirs();}
		return file;
	}
}
