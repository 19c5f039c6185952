/*
 * Plays sound clips packaged as app assets, keeping one MediaPlayer per clip index in mymedia.
 * Play_Music releases any player at that index, builds and prepares a new one via Set_Music, then
 * starts it; Stop_Music frees one slot or all slots.
 */
package zy.rebound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicPlay {
	private String[] MediaName={
			"bj.ogg",
			"eat.ogg",
			"enter.ogg",
			"go.ogg",
			"hit0.ogg",
			"hit1.ogg",
			"over.ogg",
			"pass.ogg",
			"ready.ogg",
			"shot.ogg",
			"win.ogg",
			"Hit_tie.ogg"
	};
	/**
	 * One slot per clip name, null before playing and after stopping.
	 */
	public MediaPlayer[] mymedia=new MediaPlayer[MediaName.length];
	private Context context;
    public MusicPlay(Context context){
    	this.context=context;
    }
    private MediaPlayer Set_Music(int num){
    	MediaPlayer mp1;
    	try {
            AssetManager am = context.getAssets();
            // The clip is read by offset and length within the packaged asset file.
            AssetFileDescriptor afd = am.openFd(MediaName[num]);
            mp1 = new MediaPlayer();
            mp1.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
             afd.getLength());
            afd.close();
            mp1.prepare();
            }
            catch (IOException e) {
            // If reading fails, an unprepared player is still returned, so callers get no null
            // here.
            mp1 = new MediaPlayer();
            e.printStackTrace();
            }
    	return mp1;
    }
    public void Play_Music(final int num,boolean delay)
    {
    	// Freeing the previous player first means a repeated clip restarts rather than
    	// overlapping.
    	Stop_Music(num);
    	mymedia[num]=Set_Music(num);
    	// 背景音乐(0)循环播放，其余音效播放结束后释放
    	if(num==0)
    		mymedia[num].setLooping(true);
    	else
    	mymedia[num].setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
    	{
         public void onCompletion(MediaPlayer mp)
         {
           if(mp!=null)
         {
               mp.release();
           }
         }});
    	mymedia[num].start();
    	}
    public void Stop_Music()
    {
    	for (int i=0;i<MediaName.length;i++)
    	{
    	    if(mymedia[i]!=null)
    	    {
    	        mymedia[i].release();
    	        mymedia[i]=null;
    	    }
    	}
    	    
    }
    public void Stop_Music(int num)
    {   
	        if(mymedia[num]!=null)
	        {
	            mymedia[num].release();
	            mymedia[num]=null;
	        }
    	    
    }

}
