/*
 * Records one VoxelShape per integer stage through a fluent chain. box() starts a single Box and
 * multiBox() starts a group of boxes. pos and size set a box's corner and extent, and build(stage)
 * stores the result in the shared shapes map. build then returns the same BlockShapeBuilder, so
 * the next stage can be chained straight after. Every Box and MultiBox writes into the map of the
 * builder that created it, and getShape reads a stage back from that map.
 */
package ru.dordalia.thedawnera.common.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockShapeBuilder
{
    /**
     * Maps a stage number to its shape; building the same stage twice keeps the last shape put.
     */
    private Map<Integer, VoxelShape> shapes = new HashMap<>();

    /**
     * When the stage was never built, this falls back to stage 1; if stage 1 is also absent, the
     * result is null, as HashMap.get gives for a missing key.
     */
    public VoxelShape getShape(int stage) 
    {
        if(shapes.containsKey(stage))
            return shapes.get(stage);
        else
            return first();
    }

    public VoxelShape first() 
    {
        return shapes.get(1);
    }

    public Box box()
    {
        return new Box(this);
    }

    public Box box(double x,double y,double z)
    {
        return new Box(this).pos(x, y, z);
    }

    /**
     * Example: box(5,0,5,6,8,6) describes a box from corner (5,0,5) to (11,8,11), because shape()
     * adds each size to its position.
     */
    public Box box(double x,double y,double  z,double width,double height,double  depth)
    {
        return new Box(this).pos(x, y, z).size(width, height, depth);
    }

    public MultiBox multiBox()
    {
        return new MultiBox(this);
    }

    public static class MultiBox extends ShapedBox
    {
        /**
         * Holds every box after the first, which build merges onto baseBox.
         */
        private List<Box> boxes = new ArrayList<>();
        private Box baseBox;

        public MultiBox(BlockShapeBuilder builder) 
        {
            super(builder);
        }

        /**
         * Starts from the first box's shape and folds each later box into it with Shapes.m_83110_,
         * in the order they were added. At least one box must exist, since baseBox is read without
         * a check.
         */
        @Override
        public BlockShapeBuilder build(int key) 
        {
            VoxelShape shape = baseBox.shape();
            for(Box box : boxes)
            {
                shape = Shapes.m_83110_(shape,box.shape());
            }
            builder.shapes.put(key,shape);
            return builder;
        }

        public Box box()
        {
            // The first box made becomes baseBox and the rest are queued. The Box is returned so
            // pos and size can be set on it, and its own box or build calls lead back to this
            // group.
            Box box = new Box(this.builder,this);
            if(baseBox==null)
                baseBox = box;
            else
                boxes.add(box);
            return box;
        }
    
        public Box box(double x,double y,double z)
        {
            Box box = new Box(this.builder,this).pos(x,y,z);
            if(baseBox==null)
                baseBox = box;
            else
                boxes.add(box);
            return box;
        }
    
        public Box box(double x,double y,double  z,double width,double height,double  depth)
        {
            Box box = new Box(this.builder,this).pos(x,y,z).size(width,height,depth);
            if(baseBox==null)
                baseBox = box;
            else
                boxes.add(box);
            return box;
        }
    }

    public static class Box extends ShapedBox
    {
        /**
         * Position and size stay zero until pos or size is called, so an unset box passes equal
         * min and max corners.
         */
        private double x;
        private double y;
        private double z;

        private double width;
        private double height;
        private double depth;

        /**
         * Set only for boxes created by a MultiBox; the box overloads below dereference it, so
         * they work only on such boxes.
         */
        private MultiBox multiBox;

        public Box(BlockShapeBuilder builder,MultiBox multiBox) 
        {
            super(builder);
            this.multiBox = multiBox;
        }

        public Box(BlockShapeBuilder builder) 
        {
            super(builder);
        }

       public Box pos(double x,double y,double z)
       {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
       }

       public Box size(double width,double height,double depth)
       {
            this.width = width;
            this.height = height;
            this.depth = depth;
            return this;
       }

        public MultiBox box()
        {
            multiBox.box();
            return multiBox;
        }
    
        public MultiBox box(double x,double y,double z)
        {
            multiBox.box(x,y,z);
            return multiBox;
        }
    
        /**
         * Adds a sibling box to the same group and returns the group rather than the new Box, so
         * the sibling keeps exactly the position and size given here.
         */
        public MultiBox box(double x,double y,double z,double width, double height, double depth)
        {
            multiBox.box(x,y,z,width,height,depth);
            return multiBox;
        }

        /**
         * Passes the min corner and the min plus size on each axis to Block.m_49796_.
         */
        private VoxelShape shape()
        {
            return Block.m_49796_(this.x,this.y,this.z,this.x+this.width,this.y+this.height,this.z+this.depth);
        }

        /**
         * A grouped box hands the build to its MultiBox, so the whole group is stored under the
         * stage rather than this box alone.
         */
        @Override
        public BlockShapeBuilder build(int stage) 
        {
            if(multiBox!=null)
                return multiBox.build(stage);
            this.builder.shapes.put(stage,shape());
            return this.builder;
        }
    }

    /**
     * Common base holding the builder that build writes into and returns.
     */
    public static abstract class ShapedBox
    {
       protected BlockShapeBuilder builder;

       public ShapedBox(BlockShapeBuilder builder)
       {
            this.builder = builder;
       }

       public abstract BlockShapeBuilder build(int stage);
    }
}
